// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import org.bukkit.plugin.java.JavaPlugin;

public class PacketAdapter {
	/**
	 * All arguments are ignored, including the packet IDs.
	 */
	public PacketAdapter(JavaPlugin plugin, ConnectionSide side, Integer... packets) { }
	public void onPacketSending(PacketEvent event) { }
}
