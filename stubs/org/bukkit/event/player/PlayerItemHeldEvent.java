// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerItemHeldEvent extends org.bukkit.event.Event {
	/**
	 * No slot numbers are carried.
	 */
	public PlayerItemHeldEvent(org.bukkit.entity.Player player) { super(player); }
}
