/*
 * Bukkit plugin class that adds small server features: a chat word filter, blocking rain, a fixed
 * respawn point, and the commands website, setdeathpoint, trash, nightvision, rtp and reload. It
 * registers itself as both the plugin and the event listener. Feature switches come from the
 * plugin config, while the death point and each player's night-vision flag live in the data file
 * held by the SettingsManager singleton. onEnable runs settings.setup before registering events,
 * so the handlers that read settings.getData() only fire after setup.
 */
package com.valrirex.nessentials;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class main extends JavaPlugin implements Listener {

	/**
	 * This field holds the configuration object returned when the plugin is constructed, and every
	 * feature check below reads through it.
	 */
	FileConfiguration config = getConfig();
	String NoPerm = "§cYou do not have permission for this command!";
	SettingsManager settings = SettingsManager.getInstance();
	
    public void loadConfiguration() {
        // With copyDefaults on, saveConfig writes each added default into the saved file for any
        // key the file does not already have.
        getConfig().options().copyDefaults(true);
        config.addDefault("Enable-Feature.NoRain", false);
        config.addDefault("Enable-Feature.DeathPlace", false);
        config.addDefault("Enable-Feature.Block-Words", false);
        config.addDefault("Website", "http://server.example");
        saveConfig();
    }
    
	String cPrefix = "[NotEssentials] ";
	
	public void onEnable() {
		settings.setup(this);
		loadConfiguration();
        Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		if (config.getBoolean("Enable-Feature.Block-Words")) {
			// The message is split on single spaces and each word is matched exactly with
			// List.contains. Case and attached punctuation therefore count, so "bad!" does not
			// match "bad". Each matching word sends its own warning, so "bad bad" sends two.
			for (String word : e.getMessage().split(" ")) {
				if (getConfig().getStringList("Blocked-Words").contains(word)) {
					e.setCancelled(true);
					e.getPlayer().sendMessage(ChatColor.BLUE + "Please do not curse!");
				}	
			}
		}	
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Player data is keyed by name, and the entry is created only when no section exists yet.
		// This gives nightvision a stored starting value of false.
		if (settings.getData().getConfigurationSection("players." + p.getName()) == null) {
			Bukkit.getServer().getLogger().info(cPrefix + "Cannot find data.yml file for " + p.getName() + ". Creating one now...");
			settings.getData().set("players." + p.getName() + ".nightvision", false);
			settings.saveData();

	}
}
	@EventHandler(ignoreCancelled = true, priority = EventPriority.LOW)
	public void onWeatherChange(WeatherChangeEvent event) {
		// toWeatherState() is true only for a change to rain, so clearing weather is never
		// cancelled.
		if (event.toWeatherState() && config.getBoolean("Enable-Feature.NoRain")) {
			Bukkit.getServer().getLogger().info(cPrefix + "Weather changing to rain... cancelling event.");
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onDeath(PlayerRespawnEvent e) {
		if (config.getBoolean("Enable-Feature.DeathPlace")) {
			// There is one server-wide death point rather than one per player, so every respawn
			// goes to the same saved spot once it is set.
			if (settings.getData().getBoolean("deathpoint.set")) {
				World w = Bukkit.getServer().getWorld(settings.getData().getString("deathpoint.world"));
				double x = settings.getData().getDouble("deathpoint.x");
				double y = settings.getData().getDouble("deathpoint.y");
				double z = settings.getData().getDouble("deathpoint.z");
				e.setRespawnLocation(new Location(w, x, y, z));
			}
			else {
				Bukkit.getServer().getLogger().warning(cPrefix + "Cannot teleport player to deathpoint! REASON: Deathpoint not set.");
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Returning true keeps Bukkit from printing the usage text for console senders.
		if (!(sender instanceof Player)) {
			Bukkit.getServer().getLogger().warning(cPrefix  + "Please use this command in game!");
			return true;
	}
		Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("website") || cmd.getName().equalsIgnoreCase("web")) {
			if(!p.hasPermission("nessentials.website")) {
					p.sendMessage(NoPerm);
					return true;
			}
			String fixedWebsiteURLColor = "§c" + config.getString("Website");
				p.sendMessage("§4§lWebsite: " + fixedWebsiteURLColor);
				return true;
				}
			else if (cmd.getName().equals("setdeathpoint")) {
				if (config.getBoolean("Enable-Feature.DeathPlace")) {
					if (!p.hasPermission("nessentials.setdeathpoint")) {
						p.sendMessage(NoPerm);
						return true;
					}
					// The world name and coordinates are stored separately so onDeath can rebuild
					// the Location. The deathpoint.set flag marks that a point exists.
					settings.getData().set("deathpoint.world", p.getLocation().getWorld().getName());
					settings.getData().set("deathpoint.x", p.getLocation().getX());
					settings.getData().set("deathpoint.y", p.getLocation().getY());
					settings.getData().set("deathpoint.z", p.getLocation().getZ());
					settings.getData().set("deathpoint.set", true);
					settings.saveData();
					p.sendMessage(ChatColor.BLUE + "Deathpoint set!");
					return true;
				} else {
					p.sendMessage("§cYou need to enable DeathPlace in the config first!");
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("trash")) {
				if (p.hasPermission("nessentials.trash")) {
					// The inventory has 54 slots (six rows), and nothing here keeps it after it is
					// closed.
					Inventory trashInv = Bukkit.createInventory(p, 54, "§7Trash");
					p.openInventory(trashInv);
					trashInv.clear();
				return true;
			} else {
					p.sendMessage(NoPerm);
					return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("nightvision") || cmd.getName().equalsIgnoreCase("nv")) {
				if (p.hasPermission("nessentials.nightvision") || p.hasPermission("nessentials.nv")) {
					// Toggle night vision based on the stored per-player flag
					boolean nvOn = Boolean.parseBoolean(settings.getData().getString("players." + p.getName() + ".nightvision"));
					if (nvOn == false) {
						// The effect lasts 999999999 ticks at amplifier 1 (level II) and stays
						// until the toggle removes it.
						p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,
						999999999, 1));
						settings.getData().set("players." + p.getName() + ".nightvision", true);
						settings.saveData();
						return true;
					}
					else if (nvOn) {
						p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						settings.getData().set("players." + p.getName() + ".nightvision", false);
						settings.saveData();
						return true;
					}
				} else {
					p.sendMessage(NoPerm);
				return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("rtp")) {
				if (p.hasPermission("nessentials.rtp")) {
					Location teleportLocation = null;
					Random random = new Random();
					// nextInt(2500) returns 0 to 2499, so x and z each fall between 1000 and 3499.
					int x = random.nextInt(2500) + 1000;
					int y = 150;
					int z = random.nextInt(2500) + 1000;
					boolean isOnLand = false;
					// Scan downward from y=150 until the first non-air block is found, down to y=0
					while (isOnLand == false && y >= 0) 
					{
						teleportLocation = new Location(p.getWorld(), x, y, z);
						if (teleportLocation.getBlock().getType() != Material.AIR) 
						{
							isOnLand = true;
						} 	
						else 
						{
							y--;
						}
					}	 
					// isOnLand stays false only when every block in the column is air.
					if (isOnLand == false) {
						p.sendMessage("§cNo land found, try again.");
						return true;
					}
					// Adding 1 to y puts the player on top of the found block. For example, ground
					// at y=64 teleports the player to y=65.
					p.teleport(new Location(p.getWorld(), 
						teleportLocation.getX(), 
						teleportLocation.getY() + 1, 
						teleportLocation.getZ()));
						p.sendMessage(ChatColor.BLUE + "You have been randomly teleported.");
				return true;
				} else {
					p.sendMessage(NoPerm);
				
				return true;
				}
			}
			else if (cmd.getName().equalsIgnoreCase("nessentials")) {
				if (p.hasPermission("nessentials.reload")) {
					settings.reloadData();
					settings.reloadConfig();
					settings.saveConfig();
					p.sendMessage(ChatColor.BLUE + "NotEssentials config reloaded.");
					return true;
				} else {
					p.sendMessage(NoPerm);
					return true;
				}
					
			}
			else {
				// Returning false for any other command makes Bukkit show that command's usage
				// message.
				return false;
			}
		return false;
		}
}
