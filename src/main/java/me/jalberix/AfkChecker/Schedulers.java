package me.jalberix.AfkChecker;

import java.util.HashMap;
import java.util.Map;

import me.jalberix.spy.spy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class Schedulers {

	private static Schedulers schedulers = new Schedulers();
	private spy plugin;
	private boolean started;
	private Map<String, Location> locations = new HashMap<String, Location>();
	private Map<String, Integer> seconds = new HashMap<String, Integer>();

	public static Schedulers getSchedulers() {
		return schedulers;
	}

	public void setup(spy plugin) {
		if (this.plugin != plugin) {
			this.plugin = plugin;
			this.started = false;
			this.locations.clear();
		}
	}

	public void startAFKChecker() {
		if (started) {
			return;
		}
		started = true;
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				locations.keySet().retainAll(plugin.vanished);
				for (Player p : Bukkit.getOnlinePlayers()) {
					String name = p.getName();
					if (p.getLocation().equals(locations.get(name))) {
						seconds.put(name, seconds.get(name) + 1);
						if (seconds.get(name) >= plugin.getConfig().getInt("afk-timer")) {
							plugin.vanished.remove(name);
							locations.remove(name);
							p.removePotionEffect(PotionEffectType.INVISIBILITY);
							plugin.setvisibleEquipment(p);
							plugin.setvisibleItem(p);
							plugin.stopTask();
							p.sendMessage("No longer hidden");
						}
					} else if (plugin.vanished.contains(name)) {
						locations.put(name, p.getLocation());
						seconds.put(name, 0);
					}
				}
			}
		}, 20l, 20l);
	}
}
