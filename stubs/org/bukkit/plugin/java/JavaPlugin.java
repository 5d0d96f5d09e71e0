// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private PluginDescriptionFile description;
	private File dataFolder;
	private YamlConfiguration config;

	/**
	 * Config is read here from the data folder only, without Bukkit's defaults from the jar.
	 */
	public void initialize(PluginDescriptionFile description, File dataFolder) { this.description = description; this.dataFolder = dataFolder; config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }
	public void onLoad() { }
	public void onEnable() { }
	public Server getServer() { return Bukkit.getServer(); }
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }
	public YamlConfiguration getConfig() { return config; }
	public void saveConfig() { config.save(new File(dataFolder, "config.yml")); }
}
