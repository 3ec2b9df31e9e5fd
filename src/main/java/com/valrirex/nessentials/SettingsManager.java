/*
 * Keeps one shared data.yml store for the plugin, loaded from the plugin's data folder, and lets
 * callers save or reload it and reload or save config.yml. setup must run before the other
 * instance methods, since they rely on the plugin and dfile it sets.
 */
package com.valrirex.nessentials;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SettingsManager {

	static SettingsManager instance = new SettingsManager();
	JavaPlugin plugin;
	FileConfiguration data;
	File dfile;

	public static SettingsManager getInstance() {
		return instance;
	}

	public void setup(JavaPlugin p) {
		plugin = p;
		dfile = new File(p.getDataFolder(), "data.yml");
		reloadData();
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		try {
			// Failures are only logged, so a caller never learns that the save did not happen.
			data.save(dfile);
		} catch (Exception e) {
			Bukkit.getServer().getLogger().severe("[NotEssentials] Could not save data.yml! " + e);
		}
	}

	public void reloadData() {
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	// Into the same object: main keeps it in a field.
	public void reloadConfig() {
		try {
			plugin.getConfig().load(new File(plugin.getDataFolder(), "config.yml"));
		} catch (Exception e) {
			Bukkit.getServer().getLogger().severe("[NotEssentials] Could not reload config.yml! " + e);
		}
	}

	public void saveConfig() {
		plugin.saveConfig();
	}
}
