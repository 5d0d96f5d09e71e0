// Stand-in for Bukkit.
package org.bukkit.event;

import org.bukkit.entity.*;

public class Event {
	private Entity entity;
	private boolean cancelled;

	public Event(Entity entity) { this.entity = entity; }
	public Entity getEntity() { return entity; }
	public Player getPlayer() { return (Player) entity; }
	public boolean isCancelled() { return cancelled; }
	/**
	 * Every event can be cancelled here, unlike Bukkit.
	 */
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
