// Stand-in for Bukkit.
package org.bukkit.event.entity;

public class EntityDamageEvent extends org.bukkit.event.Event {
	/**
	 * No cause or damage amount is kept.
	 */
	public EntityDamageEvent(org.bukkit.entity.Entity entity) { super(entity); }
}
