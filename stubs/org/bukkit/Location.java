// Stand-in for Bukkit.
package org.bukkit;

public class Location {
	private double x, y, z;

	public Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	/**
	 * Gives only coordinates, while Bukkit's text also names world, pitch and yaw.
	 */
	public String toString() { return x + "," + y + "," + z; }
}
