// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.yaml.snakeyaml.*;

public class FileConfiguration {
	Map<String, Object> root = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	boolean copy;
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean b) { copy = b; }
	public void addDefault(String path, Object v) { defaults.put(path, v); }
	Object find(String path) {
		Object o = root;
		for (String k : path.split("\\.")) o = o instanceof Map<?, ?> m ? m.get(k) : null;
		return o;
	}
	Object get(String path) { Object o = find(path); return o == null ? defaults.get(path) : o; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
	public double getDouble(String path) { return get(path) instanceof Number n ? n.doubleValue() : 0; }
	public List<String> getStringList(String path) { return get(path) instanceof List<?> l ? l.stream().map(String::valueOf).toList() : List.of(); }
	/**
	 * Returns a raw Map instead of Bukkit's ConfigurationSection, and never looks at defaults.
	 */
	public Map<?, ?> getConfigurationSection(String path) { return find(path) instanceof Map<?, ?> m ? m : null; }
	@SuppressWarnings("unchecked")
	public void set(String path, Object v) {
		Map<String, Object> m = root;
		String[] k = path.split("\\.");
		for (int i = 0; i < k.length - 1; i++) m = (Map<String, Object>) m.computeIfAbsent(k[i], x -> new LinkedHashMap<>());
		m.put(k[k.length - 1], v);
	}
	public void load(File f) throws IOException {
		Map<String, Object> m = new Yaml().load(Files.readString(f.toPath()));
		root.clear();
		if (m != null) root.putAll(m);
	}
	public void save(File f) throws IOException {
		if (copy) defaults.forEach((k, v) -> { if (find(k) == null) set(k, v); });
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), new Yaml().dumpAsMap(root));
	}
}
