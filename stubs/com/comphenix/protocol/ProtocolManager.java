// Stand-in for ProtocolLib.
package com.comphenix.protocol;

import java.util.*;

import com.comphenix.protocol.events.*;

import org.bukkit.entity.Player;

public class ProtocolManager {
	private List<PacketAdapter> listeners = new ArrayList<PacketAdapter>();

	public void addPacketListener(PacketAdapter listener) { listeners.add(listener); }
	public PacketContainer createPacket(int id) { return new PacketContainer(id); }

	public void sendServerPacket(Player receiver, PacketContainer packet) {
		PacketEvent event = new PacketEvent(packet, receiver);
		// Every listener gets every packet, while ProtocolLib filters by the adapter's IDs.
		for (PacketAdapter listener : listeners) {
			listener.onPacketSending(event);
		}
		receiver.packets.add(event.getPacket());
	}
}
