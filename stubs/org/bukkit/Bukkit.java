// Stand-in for Bukkit.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	/**
	 * The server doubles as the scheduler, and the console is a Player.
	 */
	public static Server getScheduler() { return server; }
	public static Player getConsoleSender() { return server.console; }
	public static Player[] getOnlinePlayers() { return server.online.toArray(new Player[0]); }

	public static Player getPlayerExact(String name) {
		for (Player player : server.online) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}
}
