// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.*;

public class Entity {
	private Location location = new Location(0, 64, 0);

	public World getWorld() { return Bukkit.getServer().world; }
	public Location getLocation() { return location; }
	public void teleport(Location location) { this.location = location; }
}
