// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.*;

public class Entity {
	private Location location = new Location(0, 0, 0);

	/**
	 * Returns a new World on each call.
	 */
	public World getWorld() { return new World(); }
	public Location getLocation() { return location; }
	public void teleport(Location location) { this.location = location; }
}
