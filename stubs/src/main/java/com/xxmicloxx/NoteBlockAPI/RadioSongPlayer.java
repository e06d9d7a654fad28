// Working replacement for NoteBlockAPI's RadioSongPlayer.
package com.xxmicloxx.NoteBlockAPI;

import org.bukkit.entity.Player;

public class RadioSongPlayer extends SongPlayer{
	public RadioSongPlayer(Song song){
		super(song);
	}
	/**
	 * Sends chat lines where NoteBlockAPI plays sounds.
	 */
	void playTick(Player player, byte[] notes){
		for(int i = 0; i < notes.length; i += 2){
			player.sendMessage("\u266a " + notes[i] + " " + notes[i + 1]);
		}
	}
}
