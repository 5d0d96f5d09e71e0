// Stand-in for Bukkit.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class Server {
	private World world = new World();
	private Player console = new Player(world, "CONSOLE");
	private List<Player> online = new ArrayList<Player>();
	private PluginManager pluginManager = new PluginManager();
	private ProtocolManager protocolManager = new ProtocolManager();
	private Map<Integer, long[]> times = new TreeMap<Integer, long[]>();
	private Map<Integer, Runnable> tasks = new TreeMap<Integer, Runnable>();
	private long now;

	public Server() { Bukkit.server = this; }

	public JavaPlugin load(File pluginsFolder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.initialize(description, new File(pluginsFolder, description.getName()));
		plugin.onLoad();
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, String... permissions) throws Exception {
		Player player = new Player(world, name, permissions);
		pluginManager.callEvent(new PlayerLoginEvent(player));
		online.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void sendMetadata(Player player) {
		for (Player other : online) {
			if (other != player) {
				PacketContainer packet = protocolManager.createPacket(40);
				packet.getEntityModifier(world).write(0, player);
				byte flags = (byte) (player.hasPotionEffect(PotionEffectType.INVISIBILITY) ? 0x20 : 0);
				packet.getWatchableCollectionModifier().write(0, new ArrayList<Object>(Arrays.asList(flags)));
				protocolManager.sendServerPacket(other, packet);
			}
		}
	}

	public Player getConsoleSender() { return console; }
	public Player[] getOnlinePlayers() { return online.toArray(new Player[0]); }
	public PluginManager getPluginManager() { return pluginManager; }
	public ProtocolManager getProtocolManager() { return protocolManager; }
	public Server getScheduler() { return this; }

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		int id = times.size() + 1;
		tasks.put(id, task);
		times.put(id, new long[] { now + delay, period });
		return id;
	}

	public int scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) { return scheduleSyncRepeatingTask(plugin, task, delay, period); }
	public void cancelTask(int id) { tasks.remove(id); }

	public void tick(int ticks) {
		for (; ticks > 0; ticks--, now++) {
			for (int id : times.keySet()) {
				long[] time = times.get(id);
				if (tasks.containsKey(id) && time[0] <= now) {
					time[0] += time[1];
					tasks.get(id).run();
				}
			}
		}
	}
}
