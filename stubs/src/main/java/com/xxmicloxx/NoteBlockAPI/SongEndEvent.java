// Working replacement for NoteBlockAPI's SongEndEvent.
package com.xxmicloxx.NoteBlockAPI;

public class SongEndEvent{
	final SongPlayer songPlayer;

	/**
	 * Unlike NoteBlockAPI, this is not a Bukkit Event.
	 */
	SongEndEvent(SongPlayer songPlayer){
		this.songPlayer = songPlayer;
	}
	public SongPlayer getSongPlayer(){
		return songPlayer;
	}
}
