// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerPickupItemEvent extends org.bukkit.event.Event {
	/**
	 * No item is carried.
	 */
	public PlayerPickupItemEvent(org.bukkit.entity.Player player) { super(player); }
}
