// Working replacement for NoteBlockAPI's SongPlayer.
package com.xxmicloxx.NoteBlockAPI;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class SongPlayer{
	final Song song;
	final List<Player> players = new CopyOnWriteArrayList<Player>();
	volatile boolean playing, destroyed, autoDestroy;

	public SongPlayer(Song song){
		this.song = song;
		Thread thread = new Thread(this::run);
		thread.setDaemon(true);
		thread.start();
	}
	void run(){
		int tick = 0;
		try{
			while(!destroyed){
				Thread.sleep((long) (1000 / song.tempo));
				if(playing && tick < song.ticks.size()){
					for(Player player : players){
						playTick(player, song.ticks.get(tick));
					}
					tick++;
				}else if(playing){
					playing = false;
					tick = 0;
					Bukkit.getServer().getPluginManager().callEvent(new SongEndEvent(this));
					if(autoDestroy){
						destroy();
					}
				}
			}
		}catch(InterruptedException e){}
	}
	/**
	 * Gets the tick's raw note bytes, unlike NoteBlockAPI, which passes a tick index.
	 */
	abstract void playTick(Player player, byte[] notes);

	public Song getSong(){
		return song;
	}
	public void addPlayer(Player player){
		players.add(player);
	}
	public void removePlayer(Player player){
		players.remove(player);
	}
	public void setPlaying(boolean playing){
		this.playing = playing;
	}
	public void setAutoDestroy(boolean autoDestroy){
		this.autoDestroy = autoDestroy;
	}
	public void destroy(){
		destroyed = true;
	}
}
