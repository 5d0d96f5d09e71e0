// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import java.util.*;

import com.comphenix.protocol.reflect.StructureModifier;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class PacketContainer {
	private int id;
	private Object[] ints = { null, 0 }, items = new Object[1], watchables = new Object[1];

	public PacketContainer(int id) { this.id = id; }
	public int getID() { return id; }

	/**
	 * Stores the Entity itself and ignores world, where ProtocolLib writes an entity ID that is
	 * looked up through world.
	 */
	public StructureModifier<Entity> getEntityModifier(World world) { return new StructureModifier<Entity>(ints); }

	public <T> StructureModifier<T> getSpecificModifier(Class<T> type) { return new StructureModifier<T>(ints); }
	public StructureModifier<ItemStack> getItemModifier() { return new StructureModifier<ItemStack>(items); }
	public StructureModifier<List<Object>> getWatchableCollectionModifier() { return new StructureModifier<List<Object>>(watchables); }

	public PacketContainer deepClone() {
		PacketContainer clone = new PacketContainer(id);
		clone.ints = ints.clone();
		clone.items = items.clone();
		clone.watchables[0] = new ArrayList<Object>((List<?>) watchables[0]);
		return clone;
	}
}
