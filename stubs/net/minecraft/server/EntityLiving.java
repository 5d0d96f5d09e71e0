// Stand-in for Minecraft's server.
package net.minecraft.server;

public class EntityLiving {
	public ItemStack[] equipment = new ItemStack[5];

	public ItemStack getEquipment(int slot) { return equipment[slot]; }
}
