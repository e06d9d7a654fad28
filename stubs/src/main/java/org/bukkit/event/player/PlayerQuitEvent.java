// Stand-in for Bukkit's PlayerQuitEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Holds no quit message, unlike Bukkit's event.
 */
public class PlayerQuitEvent{
	final Player player;

	public PlayerQuitEvent(Player player){
		this.player = player;
	}
	public Player getPlayer(){
		return player;
	}
}
