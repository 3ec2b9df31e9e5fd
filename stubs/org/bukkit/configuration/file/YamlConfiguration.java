// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import org.bukkit.*;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File f) {
		YamlConfiguration c = new YamlConfiguration();
		// Logs every exception, while Bukkit logs only I/O and parse failures.
		try { if (f.exists()) c.load(f); } catch (Exception e) { Bukkit.getServer().getLogger().severe("Cannot load " + f + ": " + e); }
		return c;
	}
}
