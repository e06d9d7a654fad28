// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender{
	public Player(String name){
		super(name);
	}
}
