// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public class AsyncPlayerChatEvent {
	Player p; String m; boolean c;
	/**
	 * Takes no async flag or recipient set, unlike Bukkit's constructor.
	 */
	public AsyncPlayerChatEvent(Player p, String m) { this.p = p; this.m = m; }
	public Player getPlayer() { return p; }
	public String getMessage() { return m; }
	public boolean isCancelled() { return c; }
	public void setCancelled(boolean b) { c = b; }
}
