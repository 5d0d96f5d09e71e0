// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.values.putAll((Map<String, Object>) new Yaml().load(new FileReader(file)));
		} catch (IOException e) {
		}
		return config;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Writer writer = new FileWriter(file);
		writer.write(new Yaml().dumpAsMap(values));
		writer.close();
	}

	public void addDefault(String path, Object value) { defaults.put(path, value); }
	public YamlConfiguration options() { return this; }

	public void copyDefaults(boolean copy) {
		for (String path : defaults.keySet()) {
			if (copy && !values.containsKey(path)) {
				values.put(path, defaults.get(path));
			}
		}
	}

	public Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public int getInt(String path) { return ((Number) get(path)).intValue(); }
	public String getString(String path) { return String.valueOf(get(path)); }
}
