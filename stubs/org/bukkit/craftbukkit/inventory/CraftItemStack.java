// Stand-in for CraftBukkit.
package org.bukkit.craftbukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CraftItemStack extends ItemStack {
	private net.minecraft.server.ItemStack handle;

	public CraftItemStack(net.minecraft.server.ItemStack handle) { super(Material.AIR, 0); this.handle = handle; }
	public Material getType() { return handle == null ? Material.AIR : Material.getMaterial(handle.id); }
	public int getAmount() { return handle == null ? 0 : handle.count; }
	public void setAmount(int amount) { handle.count = amount; }
}
