// Stand-in for Bukkit.
package org.bukkit;

public enum ChatColor {
	WHITE('f'), RED('c'), AQUA('b');

	private char code;

	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00a7" + code; }
}
