// Stand-in for Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {
	private List<Entity> entities = new ArrayList<Entity>();

	public List<Entity> getEntities() { return entities; }
	public void playEffect(Location location, Effect effect, int data) { System.out.println("Effect " + effect + " " + data + " at " + location); }
}
