// Stand-in for a Minecraft server with the Bukkit API.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.weather.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public class Bukkit {
	public static File folder;
	static Bukkit server;
	Logger log = Logger.getLogger("Minecraft");
	World world = new World("world");
	Location spawn = new Location(world, 0, 65, 0);
	Map<String, Player> players = new HashMap<>();
	Listener listener;
	public static Bukkit getServer() { return server; }
	/**
	 * Returns the server itself, not a separate PluginManager as in Bukkit.
	 */
	public static Bukkit getPluginManager() { return server; }
	public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(title, size); }
	public Logger getLogger() { return log; }
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	/**
	 * Keeps only the last listener, while Bukkit keeps every registered one.
	 */
	public void registerEvents(Listener l, JavaPlugin p) { listener = l; }

	void call(Object event) throws Exception {
		// Calls matching handlers in getMethods order, ignoring priority and ignoreCancelled, both
		// of which Bukkit honours.
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> desc = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		folder = new File(args.length > 0 ? args[0] : ".", "plugins/" + desc.get("name"));
		Bukkit s = server = new Bukkit();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) desc.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null; ) {
			String[] w = (line + " ").split(" ", 2);
			String first = w[0], rest = w[1].strip();
			Player p = s.players.get(rest);
			try {
				switch (first) {
				case "join" -> {
					s.players.put(rest, p = new Player(rest, s.spawn));
					s.call(new PlayerJoinEvent(p));
				}
				case "op" -> p.op = true;
				case "weather" -> {
					WeatherChangeEvent e = new WeatherChangeEvent(rest.equals("rain"));
					s.call(e);
					if (!e.isCancelled()) System.out.println("Weather: " + rest);
				}
				case "respawn" -> {
					PlayerRespawnEvent e = new PlayerRespawnEvent(s.spawn);
					s.call(e);
					p.teleport(e.getRespawnLocation());
				}
				default -> {
					String c = line.startsWith("/") ? line : rest, a[] = c.substring(1).split(" ");
					if (!c.startsWith("/")) {
						AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(s.players.get(first), rest);
						s.call(e);
						if (!e.isCancelled()) System.out.println("<" + first + "> " + rest);
					} else if (((Map<?, ?>) desc.get("commands")).containsKey(a[0]))
						plugin.onCommand(line.startsWith("/") ? new CommandSender() {} : s.players.get(first), new Command(a[0]), a[0], Arrays.copyOfRange(a, 1, a.length));
					else System.out.println("Unknown command: /" + a[0]);
				}
				}
			} catch (Exception e) {
				s.log.log(Level.WARNING, line, e);
			}
		}
	}
}
