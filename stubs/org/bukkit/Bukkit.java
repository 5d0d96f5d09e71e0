// Stand-in for Bukkit.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static Server getScheduler() { return server; }
	public static Player getConsoleSender() { return server.getConsoleSender(); }
	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }

	public static Player getPlayerExact(String name) {
		for (Player player : getOnlinePlayers()) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}
}
