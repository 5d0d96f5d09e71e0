// Stand-in for Bukkit.
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	/**
	 * No damager is kept.
	 */
	public EntityDamageByEntityEvent(org.bukkit.entity.Entity entity) { super(entity); }
}
