// Stand-in for Minecraft's server.
package net.minecraft.server;

public class ItemStack {
	public int id, count;

	public ItemStack(int id, int count) { this.id = id; this.count = count; }
}
