// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.World;

public class LivingEntity extends Entity {
	public LivingEntity(World world) { super(world); }
}
