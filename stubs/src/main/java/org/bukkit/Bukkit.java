// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit{
	static Server server;

	public static Server getServer(){
		return server;
	}
	/**
	 * Exact names only, unlike Bukkit's partial-name match.
	 */
	public static Player getPlayer(String name){
		return server.players.get(name);
	}
}
