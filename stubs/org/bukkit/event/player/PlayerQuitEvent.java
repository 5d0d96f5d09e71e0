// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerQuitEvent extends org.bukkit.event.Event {
	/**
	 * No quit message is carried.
	 */
	public PlayerQuitEvent(org.bukkit.entity.Player player) { super(player); }
}
