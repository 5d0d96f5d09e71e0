// Stand-in for Bukkit.
package org.bukkit.event.entity;

public class FoodLevelChangeEvent extends org.bukkit.event.Event {
	/**
	 * No food level is carried.
	 */
	public FoodLevelChangeEvent(org.bukkit.entity.Entity entity) { super(entity); }
}
