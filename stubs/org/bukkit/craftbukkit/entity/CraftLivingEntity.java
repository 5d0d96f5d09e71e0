// Stand-in for CraftBukkit.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.EntityLiving;

import org.bukkit.entity.LivingEntity;

public class CraftLivingEntity extends LivingEntity {
	private EntityLiving handle = new EntityLiving();

	public EntityLiving getHandle() { return handle; }
}
