// Stand-in for Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityTargetEvent extends Event {
	private Entity target;

	public EntityTargetEvent(Entity entity, Entity target) { super(entity); this.target = target; }
	public Entity getTarget() { return target; }
}
