// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;

public class Player implements CommandSender {
	String n; Location l; public boolean op;
	public Player(String n, Location l) { this.n = n; this.l = l; }
	void say(String s) { System.out.println(n + " " + s); }
	public String getName() { return n; }
	/**
	 * Returns op for any node name, unlike Bukkit, which checks the named permission.
	 */
	public boolean hasPermission(String p) { return op; }
	public void sendMessage(String m) { say("< " + m); }
	public Location getLocation() { return l; }
	public World getWorld() { return l.getWorld(); }
	public boolean teleport(Location t) { l = t; say("teleported to " + t); return true; }
	public void openInventory(Inventory i) { say("opened " + i); }
	public void addPotionEffect(PotionEffect e) { say("gets " + e); }
	public void removePotionEffect(PotionEffectType t) { say("loses " + t); }
}
