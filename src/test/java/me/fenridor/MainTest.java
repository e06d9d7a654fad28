/*
 * Runs the plugin end to end in the stub Server over a temporary folder, sending it lines of the
 * form "name command args" and reading back what each player was sent. Music plays on SongPlayer
 * daemon threads, so note checks poll with await or pause with assertSilent rather than reading at
 * once.
 */
package me.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;

	/**
	 * Songs and config must exist before the Server is built, since building it enables the
	 * plugin; plugins/McMusic must match the data folder Server takes from plugin.yml.
	 */
	void start(String config) throws Exception{
		File tracks = folder.newFolder("plugins", "McMusic", "tracks");
		for(String song : new String[]{"low.nbs", "high.nbs"}){
			Files.copy(getClass().getResourceAsStream("/" + song), new File(tracks, song).toPath());
		}
		Files.write(new File(tracks, "../config.yml").toPath(), config.getBytes());
		server = new Server(folder.getRoot());
	}
	/**
	 * Gives toString of the list, e.g. "[a, b]"; the player must have sent a command first or
	 * getPlayer gives null.
	 */
	String sent(String player){
		return Bukkit.getPlayer(player).received.toString();
	}
	/**
	 * A limit of -1 makes split give one part more than matches, so this polls every 50 ms up to
	 * 100 times until note occurs at least times times; with times 2, "[x, x]" gives 3 parts and
	 * stops the wait.
	 */
	void await(String player, String note, int times) throws InterruptedException{
		for(int i = 0; i < 100 && sent(player).split(note, -1).length <= times; i++){
			Thread.sleep(50);
		}
		assertTrue(sent(player).split(note, -1).length > times);
	}
	void assertSilent(String player) throws InterruptedException{
		Thread.sleep(200);
		String before = sent(player);
		Thread.sleep(500);
		assertEquals(before, sent(player));
	}

	@Test
	public void firstEnableCreatesTracksAndConfig() throws Exception{
		new Server(folder.getRoot());
		File data = new File(folder.getRoot(), "plugins/McMusic");
		assertTrue(new File(data, "tracks").isDirectory());
		String config = new String(Files.readAllBytes(new File(data, "config.yml").toPath()));
		assertTrue(config.contains("Enabled: true") && config.contains("MaxStations: 1000"));
	}
	@Test
	public void helpAndListMessages() throws Exception{
		start("");
		server.run("Alice play");
		server.run("Alice play join");
		assertEquals(6, Bukkit.getPlayer("Alice").received.size());
		server.run("Bob play list");
		assertTrue(sent("Bob").matches(".*1\\. (Low, .*2\\. High|High, .*2\\. Low)]"));
	}
	@Test
	public void playNumberLoopsForSenderOrPermittedTarget() throws Exception{
		start("");
		server.run("Bob play join list");
		server.run("Alice play list");
		server.run("Alice play 1");
		await("Alice", sent("Alice").contains("1. Low") ? "\u266a 0 33" : "\u266a 0 57", 2);
		server.run("Alice play 9");
		assertTrue(sent("Alice").contains("Please check the number. It isn't available!"));
		// Stub players always fail hasPermission, so Alice cannot target Bob but CONSOLE can.
		server.run("Alice play 1 Bob");
		Thread.sleep(300);
		assertEquals("[]", sent("Bob"));
		server.run("CONSOLE play 2 Bob");
		await("Bob", "\u266a", 1);
	}
	@Test
	public void joinListsAndJoinsStations() throws Exception{
		start("");
		server.run("Alice play 1");
		server.run("Bob play join list");
		assertTrue(sent("Bob").matches(".*Alice - (Low|High)]"));
		server.run("Bob play join Alice");
		await("Bob", "\u266a", 1);
		server.run("Bob play join Bob");
		assertTrue(sent("Bob").contains("You cannot join your own Station!"));
	}
	@Test
	public void stopAndLeavingEndMusic() throws Exception{
		start("");
		server.run("Alice play 1");
		server.run("Bob play 2");
		server.run("Bob play join Alice");
		server.run("Bob play stop");
		assertTrue(sent("Bob").contains("Stopped any music you were listening to!"));
		assertSilent("Bob");
		// The current count plus one as times waits for one more note, so Alice's station outlives
		// Bob's stop.
		await("Alice", "\u266a", sent("Alice").split("\u266a", -1).length);
		server.run("Bob play join Alice");
		server.run("Alice quit");
		assertSilent("Bob");
	}
	@Test
	public void maxStationsRefusesNewStation() throws Exception{
		start("Enabled: true\nMaxStations: 1");
		server.run("Alice play 1");
		server.run("Bob play 1");
		assertTrue(sent("Bob").contains("The maximum amount of stations is reached!"));
	}
}
