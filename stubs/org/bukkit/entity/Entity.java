// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private World world;
	private int id;
	private Location location = new Location(0, 64, 0);

	public Entity(World world) { this.world = world; world.getEntities().add(this); id = world.getEntities().size(); }
	public int getEntityId() { return id; }
	public World getWorld() { return world; }
	public Location getLocation() { return location; }
	public void teleport(Location location) { this.location = location; }
}
