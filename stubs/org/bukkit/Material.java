// Stand-in for Bukkit.
package org.bukkit;

public enum Material {
	/**
	 * Only five materials exist here.
	 */
	AIR(0), LAVA(10), OBSIDIAN(49), SNOW_BLOCK(80), REDSTONE(331);

	private int id;

	Material(int id) { this.id = id; }
	public int getId() { return id; }

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
