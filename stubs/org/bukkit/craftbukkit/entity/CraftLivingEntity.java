// Stand-in for CraftBukkit.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.EntityLiving;

import org.bukkit.World;
import org.bukkit.entity.LivingEntity;

public class CraftLivingEntity extends LivingEntity {
	private EntityLiving handle = new EntityLiving();

	public CraftLivingEntity(World world) { super(world); }
	public EntityLiving getHandle() { return handle; }
}
