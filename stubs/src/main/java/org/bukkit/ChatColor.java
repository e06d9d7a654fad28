// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor{
	public static final String RED = "\u00a7c", AQUA = "\u00a7b", GREEN = "\u00a7a";
}
