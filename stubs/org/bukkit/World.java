// Stand-in for Bukkit.
package org.bukkit;

public class World {
	public void playEffect(Location location, Effect effect, int data) { }
}
