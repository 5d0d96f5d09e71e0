// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.*;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import org.bukkit.*;
import org.bukkit.craftbukkit.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.*;

public class Player extends CraftLivingEntity {
	public List<String> messages = new ArrayList<String>();
	public List<PacketContainer> packets = new ArrayList<PacketContainer>();
	private String name;
	private List<String> permissions;
	private Set<PotionEffectType> effects = new HashSet<PotionEffectType>();

	public Player(String name, String... permissions) { this.name = name; this.permissions = Arrays.asList(permissions); }
	public String getName() { return name; }
	/**
	 * Only the names given at creation count, with no default permissions or operator rights.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	/**
	 * Records and prints each message instead of sending it to a client.
	 */
	public void sendMessage(String message) { messages.add(message); System.out.println(name + ": " + message); }
	public ItemStack getItemInHand() { return new CraftItemStack(getHandle().getEquipment(0)); }
	public void setItemInHand(ItemStack item) { getHandle().equipment[0] = new net.minecraft.server.ItemStack(item.getType().getId(), item.getAmount()); }
	public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }
	public void addPotionEffect(PotionEffect effect) { effects.add(effect.getType()); sendMetadata(); }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); sendMetadata(); }
	public void playEffect(EntityEffect effect) { }

	private void sendMetadata() {
		PacketContainer packet = new PacketContainer(40);
		packet.getEntityModifier(getWorld()).write(0, this);
		packet.getWatchableCollectionModifier().write(0, Arrays.asList((Object) (byte) (hasPotionEffect(PotionEffectType.INVISIBILITY) ? 0x20 : 0)));
		for (Player other : Bukkit.getOnlinePlayers()) {
			if (other != this) {
				ProtocolLibrary.getProtocolManager().sendServerPacket(other, packet);
			}
		}
	}
}
