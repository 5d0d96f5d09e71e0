// Stand-in for Bukkit.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Holds only type and amount, with no durability or metadata.
 */
public class ItemStack {
	protected net.minecraft.server.ItemStack handle;

	public ItemStack(Material type, int amount) { handle = new net.minecraft.server.ItemStack(type.getId(), amount); }
	public Material getType() { return handle == null ? Material.AIR : Material.getMaterial(handle.id); }
	public int getAmount() { return handle.count; }
	public void setAmount(int amount) { handle.count = amount; }
}
