// Stand-in for Bukkit.
package org.bukkit;

public enum ChatColor {
	WHITE, RED, AQUA;

	public String toString() { return "\u00a7" + "fcb".charAt(ordinal()); }
}
