/*
 * Bukkit plugin that loads note block songs from a tracks folder at startup and lets players play
 * them through /play. Each player who starts a song owns a radio player stored in currentStations
 * under that player, and others can attach to it with /play join, which is recorded in
 * joinedPlayer. Stop removes a player's own station and detaches them from a joined one, and runs
 * when a player quits and before each new Play. The song end handler sets finished songs playing
 * again, so stations loop.
 */
package me.fenridor;

import com.xxmicloxx.NoteBlockAPI.NBSDecoder;
import com.xxmicloxx.NoteBlockAPI.RadioSongPlayer;
import com.xxmicloxx.NoteBlockAPI.Song;
import com.xxmicloxx.NoteBlockAPI.SongEndEvent;
import com.xxmicloxx.NoteBlockAPI.SongPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	protected FileConfiguration config;
	
	//---------Message Prefix-------
	String prefix = ChatColor.RED + "[" + 
					ChatColor.AQUA + "McMusic" + 
					ChatColor.RED + "]" + 
					ChatColor.GREEN;
	//------------------------------
	
	
	//-------Finding McMusic Folder-----
	File rootDir = new File(this.getDataFolder().getAbsolutePath() + "/tracks/");
	/**
	 * Filled once in onEnable, in the order listFiles returns; /play numbers are one-based
	 * positions in this list, so song 1 is Songs.get(0).
	 */
	List<Song> Songs = new ArrayList<Song>();
	//----------------------------------
	
	//------Are we Playing?------------
	HashMap<Player, SongPlayer> currentStations = new HashMap<Player, SongPlayer>();
	/**
	 * Maps a listener to the station they joined, which is also a value in currentStations; Stop
	 * compares against those values to find and detach them.
	 */
	HashMap<Player, SongPlayer> joinedPlayer = new HashMap<Player, SongPlayer>();
	/**
	 * Stays 0 until onEnable reads MaxStations; Play refuses a new station whenever one more would
	 * exceed it.
	 */
	int maxStations = 0;
	//----------------------------------
	
	//-------Initialize Plugin---------------
	public void onEnable(){
		getLogger().info("Loaded McMusic v2!");
		
		//----Loading Songs--------------
		if(rootDir.exists()){
			// Every entry in tracks is handed to the decoder, whatever its extension.
			for(File child : rootDir.listFiles()){
				Songs.add(new Song(NBSDecoder.parse(child)));
			}
		}else{
			getLogger().info("Started McMusic for the first time! Please put your nbs files into /plugins/McMusic!");
			rootDir.mkdirs();
		}
		//------------------------------
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		
		//----Write default config values---------------
		config = getConfig();
		// A missing Enabled key reads as false, so a fresh config gets both defaults written; a
		// config with Enabled set to false also gets MaxStations rewritten to 1000.
		if(getConfig().getBoolean("Enabled") == false){
			getConfig().set("Enabled", true);
			getConfig().set("MaxStations", 1000);
			saveConfig();
		}
		// The cast expects MaxStations to be stored as a whole number.
		maxStations = (Integer) getConfig().get("MaxStations");
	}
	public void onDisable(){
		getLogger().info("Disabled McMusic v2!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]){
		if(cmd.getName().equalsIgnoreCase("play")){
			if(args.length == 0){
				
				//-----Sending help response-------
				sender.sendMessage(prefix + "/play list - List all available Songs!");
				sender.sendMessage(prefix + "/play <NR.> - Play song number!");
				sender.sendMessage(prefix + "/play join list - List all Players currently Listening!");
				sender.sendMessage(prefix + "/play join <Player> - Join Player Listening!");
				
			}else{
				
				//--------------List Command-----------------------
				if(args[0].equalsIgnoreCase("list")){
					for(int i = 0; i < Songs.size(); i++){
						sender.sendMessage(prefix + (i+1) + ". " + Songs.get(i).getTitle());
					}
				//---------------------------------------------------
					
				//------------Stop command and Number Command---------------------
				}else if(args[0].equalsIgnoreCase("stop") && sender instanceof Player){
					Stop((Player) sender);
					sender.sendMessage(prefix + "Stopped any music you were listening to!");
				}
				else if(isNumeric(args[0])){
					if(args.length == 2){
						// With a player name as second argument, a sender holding the mcmusic
						// permission plays the song for that named player; if any check fails, no
						// message is sent.
						if(Bukkit.getPlayer(args[1]) != null && sender.hasPermission("mcmusic") && Integer.parseInt(args[0]) >= 1 && Integer.parseInt(args[0]) <= Songs.size()){
							Play(Bukkit.getPlayer(args[1]), Songs.get(Integer.parseInt(args[0])-1));
						}
					}else{
						// Example: with 3 songs loaded, /play 3 plays Songs.get(2), while /play 4
						// or /play 0 gets the error message.
						if(Integer.parseInt(args[0]) >= 1 && Integer.parseInt(args[0]) <= Songs.size()){
							Play(((Player)sender), Songs.get(Integer.parseInt(args[0])-1));
						}else{
							sender.sendMessage(prefix + "Please check the number. It isn't available!");
						}
					}
				//----------------------------------------------------------------
					
				//-------------Joining Command----------------------------------
				}else if(args[0].equalsIgnoreCase("join")){
					if(args.length != 2){
						sender.sendMessage(prefix + "/play join list - Lists all available Stations");
						sender.sendMessage(prefix + "/play join <Player> - Plays station from Player");
					}else{
						if(args[1].equalsIgnoreCase("list")){
							// Lists only station owners, each with the title of the song their
							// station is playing.
							for(Player key : currentStations.keySet()){
								sender.sendMessage(prefix + key.getName() + " - " + currentStations.get(key).getSong().getTitle());
							}
						}else{
							if(Bukkit.getPlayer(args[1]) != null){
								if(Bukkit.getPlayer(args[1]).getName() != ((Player)sender).getName()){
									
									// The sender is added as a listener to the station owned by
									// the named player; if that player has no station, nothing
									// happens.
									for(Player key : currentStations.keySet()){
										if(Bukkit.getPlayer(args[1]).getName() == key.getName()){
											currentStations.get(key).addPlayer(((Player)sender));
											joinedPlayer.put(((Player)sender), currentStations.get(key));
										}
									}								
									
								}else{
									
									sender.sendMessage(prefix + "You cannot join your own Station!");
									Stop(((Player)sender));
									
								}
							}
						}
					}
				//----------------------------------------------------------------
					
				}
			}
			return true;
		}
		return false;

	}
	public void Play(Player p, Song s){

		// With maxStations 1000 and 1000 stations open, size+1 is 1001 and the request is refused;
		// a player replacing their own station is still counted, since Stop runs later.
		if(currentStations.size()+1 > maxStations){
			p.sendMessage(prefix + "The maximum amount of stations is reached! Please use /play join to listen to existing music!");
		}else{
			
			SongPlayer sp = new RadioSongPlayer(s);
			sp.addPlayer(p);
			sp.setPlaying(true);
			// Auto destroy is off so the player survives the song end and onSongEnd can restart
			// it.
			sp.setAutoDestroy(false);
			// Stop runs before the put, so this player's old station is destroyed and removed
			// before the new one replaces it in the map.
			Stop(p);
			currentStations.put(p, sp);			
			
		}
	}
	public void Stop(Player sender){
		// For a player with no own station, get returns null; the empty catch swallows the
		// resulting exception and moves on to the joined check.
		try{
			currentStations.get(sender).removePlayer(sender);
			currentStations.get(sender).destroy();
			currentStations.remove(sender);
		}catch(Exception e){}
		// Detaching from a joined station only happens while that station is still in
		// currentStations.
		for(Player key : currentStations.keySet()){
			if(joinedPlayer.get(sender) == currentStations.get(key)){
				joinedPlayer.get(sender).removePlayer(sender);
				joinedPlayer.remove(sender);
			}
		}
	}
	
	//--------Check if String is a number---------------
	public static boolean isNumeric(String str){  
		// Any string Integer.parseInt accepts counts, including negatives like -2, which then fail
		// the range checks in onCommand.
		try {  
		  	Integer.parseInt(str);
		}  catch(NumberFormatException nfe){
		    return false;  
		}  
		return true;  
	}
	//-----------------------------------------------------------
	
	
	//---------------Stop when disconnected----------------------
	@EventHandler
	public void onPlayerDisconnect(PlayerQuitEvent event){
		Stop(event.getPlayer());
	}
	//------------------------------------------------------------
	
	//-------------Loop Songs---------------------
	@EventHandler
	public void onSongEnd(SongEndEvent event){
		// Setting playing again restarts the song for its current listeners.
		event.getSongPlayer().setPlaying(true);
	}
	//--------------------------------------------
}
