// Stand-in for CraftBukkit.
package org.bukkit.craftbukkit.inventory;

public class CraftItemStack extends org.bukkit.inventory.ItemStack {
	public CraftItemStack(net.minecraft.server.ItemStack handle) { super(org.bukkit.Material.AIR, 0); this.handle = handle; }
}
