// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	/**
	 * Dotted paths are flat keys here, not nested sections as in Bukkit.
	 */
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.values = new Yaml().load(new FileReader(file));
		} catch (IOException e) {
		}
		return config;
	}

	public void save(File file) {
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addDefault(String path, Object value) { defaults.put(path, value); }
	public YamlConfiguration options() { return this; }

	public void copyDefaults(boolean copy) {
		if (copy) {
			defaults.putAll(values);
			values = defaults;
		}
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
	/**
	 * A missing key throws here, where Bukkit returns 0.
	 */
	public int getInt(String path) { return (Integer) values.get(path); }
	public String getString(String path) { return (String) values.get(path); }
}
