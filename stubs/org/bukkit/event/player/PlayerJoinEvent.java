// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerJoinEvent extends org.bukkit.event.Event {
	/**
	 * No join message is carried.
	 */
	public PlayerJoinEvent(org.bukkit.entity.Player player) { super(player); }
}
