// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;

public class JavaPlugin {
	File folder = Bukkit.folder, file = new File(folder, "config.yml");
	/**
	 * Loaded at construction from Bukkit.folder, unlike Bukkit's load on first getConfig, so main
	 * must set folder before building the plugin.
	 */
	FileConfiguration config = YamlConfiguration.loadConfiguration(file);
	public File getDataFolder() { return folder; }
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() { try { config.save(file); } catch (IOException e) { Bukkit.getServer().getLogger().severe("Could not save " + file); } }
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
}
