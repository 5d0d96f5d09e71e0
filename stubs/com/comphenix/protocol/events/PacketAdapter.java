// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class PacketAdapter {
	public List<Integer> packets;

	public PacketAdapter(JavaPlugin plugin, ConnectionSide side, Integer... packets) { this.packets = Arrays.asList(packets); }
	public void onPacketSending(PacketEvent event) { }
}
