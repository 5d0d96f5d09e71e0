// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerLoginEvent extends org.bukkit.event.Event {
	/**
	 * No result or kick message is carried.
	 */
	public PlayerLoginEvent(org.bukkit.entity.Player player) { super(player); }
}
