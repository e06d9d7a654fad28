// Stand-in for Bukkit's CommandSender; as such the console.
package org.bukkit.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class CommandSender{
	final String name;
	public final List<String> received = new CopyOnWriteArrayList<String>();

	public CommandSender(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
		received.add(message);
	}
	/**
	 * Ignores the permission: players fail, others pass, unlike Bukkit's real check.
	 */
	public boolean hasPermission(String permission){
		return !(this instanceof Player);
	}
}
