// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin{
	final File dataFolder = getServer().dataFolder;
	/**
	 * Read once here, without Bukkit's defaults from the jar's config.yml.
	 */
	final FileConfiguration config = new FileConfiguration(new File(dataFolder, "config.yml").toPath());

	public File getDataFolder(){
		return dataFolder;
	}
	public Server getServer(){
		return Bukkit.getServer();
	}
	public Logger getLogger(){
		return Logger.getLogger(getClass().getName());
	}
	public FileConfiguration getConfig(){
		return config;
	}
	public void saveConfig(){
		config.save();
	}

	public abstract void onEnable();
	public abstract void onDisable();
	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
