// Bukkit API stand-in.
package org.bukkit.event.weather;

public class WeatherChangeEvent {
	boolean r, c;
	/**
	 * Holds no World, unlike Bukkit's weather event.
	 */
	public WeatherChangeEvent(boolean r) { this.r = r; }
	public boolean toWeatherState() { return r; }
	public boolean isCancelled() { return c; }
	public void setCancelled(boolean b) { c = b; }
}
