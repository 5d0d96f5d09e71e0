// Stand-in for ProtocolLib.
package com.comphenix.protocol;

import org.bukkit.Bukkit;

public class ProtocolLibrary {
	/**
	 * Taken from the stub server, which real Bukkit lacks.
	 */
	public static ProtocolManager getProtocolManager() { return Bukkit.getServer().getProtocolManager(); }
}
