/*
 * Runs the plugin on the stub server end to end: a test may write config.yml, then run feeds
 * console lines to Bukkit.main and compares everything printed and logged. Each test instance gets
 * its own server folder, so a second run in one test restarts the server on the same files.
 */
package com.valrirex.nessentials;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class mainTest {

	/**
	 * A nanoTime suffix gives each test instance a fresh, empty server folder.
	 */
	Path dir = Path.of("target/servers/" + System.nanoTime()), folder = dir.resolve("plugins/NotEssentials");
	Logger log = Logger.getLogger("Minecraft");
	String joined = "[NotEssentials] Cannot find data.yml file for Al. Creating one now...\n";

	void config(String yaml) throws IOException {
		Files.writeString(Files.createDirectories(folder).resolve("config.yml"), yaml);
	}

	// Types the lines at a new server's console ("config YAML" writes config.yml); returns what it printed and logged.
	String run(String... lines) throws Exception {
		Vector<InputStream> in = new Vector<>();
		for (String l : lines)
			in.add(l.startsWith("config ") ? new InputStream() {
				public int read() throws IOException {
					config(l.substring(7));
					return -1;
				}
			} : new ByteArrayInputStream((l + "\n").getBytes()));
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		PrintStream out = System.out, p = new PrintStream(b, true, "UTF-8");
		// Each log message is copied into the captured output; append returns the stream, which is
		// never null, so every record still passes the filter.
		log.setFilter(r -> p.append(r.getMessage() + "\n") != null);
		System.setIn(new SequenceInputStream(in.elements()));
		System.setOut(p);
		Bukkit.main(new String[] { dir.toString() });
		System.setOut(out);
		return b.toString("UTF-8");
	}

	@Test
	public void enableWritesDefaultsAndFirstJoinCreatesPlayerData() throws Exception {
		// The second join adds nothing, because Al's entry in data.yml already exists.
		assertEquals(joined, run("join Al", "join Al"));
		assertEquals("Enable-Feature:\n  NoRain: false\n  DeathPlace: false\n  Block-Words: false\nWebsite: http://server.example\n", Files.readString(folder.resolve("config.yml")));
		assertEquals("players:\n  Al:\n    nightvision: false\n", Files.readString(folder.resolve("data.yml")));
	}

	@Test
	public void chatWithBlockedWordIsCancelled() throws Exception {
		config("{Enable-Feature: {Block-Words: true}, Blocked-Words: [darn]}");
		// Only the bare word is blocked: "darn!" with punctuation is let through.
		assertEquals(joined + "Al < §9Please do not curse!\n<Al> oh darn!\n",
				run("join Al", "Al oh darn", "Al oh darn!"));
	}

	@Test
	public void reloadAppliesConfigEdits() throws Exception {
		// /setdeathpoint is refused until the edited config is reloaded by /nessentials, after
		// which the new website shows and rain is cancelled.
		assertEquals(joined + "Al < §cYou need to enable DeathPlace in the config first!\n"
				+ "Al < §9NotEssentials config reloaded.\nAl < §4§lWebsite: §chttp://new.example\n"
				+ "[NotEssentials] Weather changing to rain... cancelling event.\nWeather: clear\n",
				run("join Al", "op Al", "Al /setdeathpoint",
						"config {Enable-Feature: {NoRain: true, DeathPlace: true}, Website: http://new.example}",
						"Al /nessentials", "Al /website", "weather rain", "weather clear"));
	}

	@Test
	public void randomTeleportThenDeathPointSurvivesRestart() throws Exception {
		config("{Enable-Feature: {DeathPlace: true}}");
		String out = run("join Al", "op Al", "respawn Al", "Al /rtp", "Al /setdeathpoint");
		assertTrue(out.contains("not set.\nAl teleported to Location[getWorld=World[getName=world], getX=0.0,"));
		String rtp = out.split("\n")[3], n = "([12]\\d|3[0-4])\\d\\d\\.0";
		assertTrue(rtp, rtp.matches("Al teleported to .*getX=" + n + ", getY=65\\.0, getZ=" + n + "]"));
		// After a restart, respawning goes to the stored death point, so it must equal the earlier
		// rtp target.
		assertTrue(run("join Al", "respawn Al").endsWith(rtp + "\n"));
	}

	@Test
	public void trashAndNightVisionToggle() throws Exception {
		assertEquals(joined + "Al opened Inventory[title=§7Trash, size=54]\nAl gets PotionEffect[type=NIGHT_VISION, duration=999999999, amplifier=1]\nAl loses NIGHT_VISION\n",
				run("join Al", "op Al", "Al /trash", "Al /nv", "Al /nightvision"));
	}

	@Test
	public void commandsNeedPermissionAndAPlayer() throws Exception {
		config("{Enable-Feature: {DeathPlace: true}}");
		// Without op all six player commands are refused, and the console gets the in-game notice
		// instead.
		assertEquals(joined + "Al < §cYou do not have permission for this command!\n".repeat(6) + "[NotEssentials] Please use this command in game!\n",
				run("join Al", "Al /web", "Al /setdeathpoint", "Al /trash", "Al /nv", "Al /rtp", "Al /nessentials", "/web"));
	}
}
