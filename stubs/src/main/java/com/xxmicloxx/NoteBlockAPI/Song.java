// Working replacement for NoteBlockAPI's Song.
package com.xxmicloxx.NoteBlockAPI;

import java.util.List;

public class Song{
	final String title;
	final float tempo;
	final List<byte[]> ticks;

	/**
	 * Ticks are stored as raw note bytes, unlike NoteBlockAPI's layers.
	 */
	Song(String title, float tempo, List<byte[]> ticks){
		this.title = title;
		this.tempo = tempo;
		this.ticks = ticks;
	}
	public Song(Song song){
		this(song.title, song.tempo, song.ticks);
	}
	public String getTitle(){
		return title;
	}
}
