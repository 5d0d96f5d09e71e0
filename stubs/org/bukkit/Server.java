// Stand-in for Bukkit.
package org.bukkit;

import java.io.File;
import java.util.*;

import com.comphenix.protocol.ProtocolManager;

import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	Player console = new Player("CONSOLE");
	List<Player> online = new ArrayList<Player>();
	private PluginManager pluginManager = new PluginManager();
	private ProtocolManager protocolManager = new ProtocolManager();
	private List<Runnable> tasks = new ArrayList<Runnable>();
	private List<long[]> times = new ArrayList<long[]>();
	private long now;

	public Server() { Bukkit.server = this; }

	/**
	 * Loads only the plugin named in /plugin.yml on the classpath, with no folder scan or
	 * dependency checks.
	 */
	public JavaPlugin load(File pluginsFolder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.initialize(description, new File(pluginsFolder, description.getName()));
		plugin.onLoad();
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, String... permissions) throws Exception {
		Player player = new Player(name, permissions);
		pluginManager.callEvent(new PlayerLoginEvent(player));
		online.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public ProtocolManager getProtocolManager() { return protocolManager; }
	public Server getScheduler() { return this; }

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] { now + delay, period });
		return tasks.size();
	}

	/**
	 * Async tasks run on the ticking thread, unlike Bukkit's worker threads.
	 */
	public int scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) { return scheduleSyncRepeatingTask(plugin, task, delay, period); }
	public void cancelTask(int id) { if (id > 0) times.get(id - 1)[0] = -1; }

	/**
	 * Time advances only through calls to tick.
	 */
	public void tick(int ticks) {
		for (; ticks > 0; ticks--, now++) {
			for (int i = 0; i < tasks.size(); i++) {
				if (times.get(i)[0] == now) {
					times.get(i)[0] += times.get(i)[1];
					tasks.get(i).run();
				}
			}
		}
	}
}
