/*
 * Reports usage on a schedule. The constructor makes sure PluginMetrics/config.yml next to the
 * plugin's data folder holds an opt-out flag and a lasting random guid. start schedules run unless
 * the flag is set, and each run posts the guid, the version and the online player count.
 */
package me.jalberix.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite implements Runnable {

	private JavaPlugin plugin;
	private YamlConfiguration configuration;

	public MetricsLite(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		File file = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
		configuration = YamlConfiguration.loadConfiguration(file);
		configuration.addDefault("opt-out", false);
		configuration.addDefault("guid", UUID.randomUUID().toString());
		// Saved values win over defaults, so the first guid written stays and each later random
		// one is discarded.
		configuration.options().copyDefaults(true);
		configuration.save(file);
	}

	public boolean start() {
		if (configuration.getBoolean("opt-out")) {
			return false;
		}
		// The first run is at once, then every 12000 ticks, which is ten minutes at 20 ticks per
		// second.
		Bukkit.getScheduler().scheduleAsyncRepeatingTask(plugin, this, 0l, 12000l);
		return true;
	}

	public void run() {
		try {
			URLConnection connection = new URL("http://report.mcstats.org/plugin/" + plugin.getDescription().getName()).openConnection();
			connection.setDoOutput(true);
			connection.getOutputStream().write(("guid=" + configuration.getString("guid") + "&version=" + plugin.getDescription().getVersion() + "&players=" + Bukkit.getOnlinePlayers().length).getBytes("UTF-8"));
			connection.getInputStream().close();
		} catch (IOException e) {
			Logger.getLogger("Minecraft").info("[Metrics] " + e);
		}
	}
}
