// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.*;

public class PlayerRespawnEvent {
	Location l;
	/**
	 * Holds no player, unlike Bukkit's respawn event.
	 */
	public PlayerRespawnEvent(Location l) { this.l = l; }
	public Location getRespawnLocation() { return l; }
	public void setRespawnLocation(Location l) { this.l = l; }
}
