// Plain stand-in for a Bukkit server, started on a console.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	public final File dataFolder;
	final Map<String, Player> players = new HashMap<String, Player>();
	final PluginManager pluginManager = new PluginManager();
	final JavaPlugin plugin;

	public Server(File folder) throws Exception{
		Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		dataFolder = new File(folder, "plugins/" + description.get("name"));
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
		plugin.onEnable();
	}
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	public void run(String line){
		String[] words = line.split(" ");
		CommandSender sender = words[0].equals("CONSOLE") ? new CommandSender("CONSOLE") : players.computeIfAbsent(words[0], Player::new);
		if(words[1].equals("quit")){
			pluginManager.callEvent(new PlayerQuitEvent((Player) sender));
			players.remove(words[0]);
		}else{
			try{
				// The boolean result is dropped; Bukkit shows the command's usage from plugin.yml
				// when it is false.
				plugin.onCommand(sender, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
			}catch(RuntimeException e){
				sender.sendMessage("An internal error occurred while attempting to perform this command");
			}
		}
	}

	public static void main(String[] args) throws Exception{
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			server.run(in.nextLine());
		}
		server.plugin.onDisable();
	}
}
