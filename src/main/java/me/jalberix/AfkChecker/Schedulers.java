/*
 * Reveals vanished players who stay in one spot too long. Once setup has given it the plugin and
 * the checker has started, the shared instance runs every 20 ticks. It counts runs per
 * name-and-location key and undoes the plugin's hiding when a count reaches afk-timer.
 */
package me.jalberix.AfkChecker;

import java.util.HashMap;
import java.util.Map;

import me.jalberix.spy.spy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class Schedulers implements Runnable {

	private static Schedulers schedulers = new Schedulers();
	private spy plugin;
	private spy started;
	private Map<String, Integer> seconds = new HashMap<String, Integer>();

	public static Schedulers getSchedulers() {
		return schedulers;
	}

	public void setup(spy plugin) {
		this.plugin = plugin;
	}

	public void startAFKChecker() {
		// A new plugin instance gets a fresh task and cleared counts, while the same instance
		// schedules nothing twice.
		if (started != plugin) {
			started = plugin;
			seconds.clear();
			Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, 20l, 20l);
		}
	}

	public void run() {
		// Swapping in a new map drops every key not seen this run, so moving or leaving vanish
		// restarts the count at 0.
		Map<String, Integer> last = seconds;
		seconds = new HashMap<String, Integer>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			String spot = p.getName() + p.getLocation();
			if (plugin.vanished.contains(p.getName())) {
				int still = last.containsKey(spot) ? last.get(spot) + 1 : 0;
				// With afk-timer 10, runs one to ten store 0 to 9 and the eleventh run reveals the
				// player.
				if (still < plugin.getConfig().getInt("afk-timer")) {
					seconds.put(spot, still);
				} else {
					plugin.vanished.remove(p.getName());
					p.removePotionEffect(PotionEffectType.INVISIBILITY);
					plugin.setvisibleEquipment(p);
					plugin.setvisibleItem(p);
					plugin.stopTask(p);
					p.sendMessage("No longer hidden");
				}
			}
		}
	}
}
