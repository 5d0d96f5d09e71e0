// Stand-in for CraftBukkit: the start, doing the host's part of one short game with Spy.
package org.bukkit.craftbukkit;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Main {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		Player spy = server.join("Spy", "spy.transform");
		server.join("Guard", "spy.see");
		spy.setItemInHand(new ItemStack(Material.REDSTONE, 64));
		server.getPluginManager().callEvent(new PlayerInteractEvent(spy, Action.RIGHT_CLICK_AIR));
		server.tick(100);
		server.getPluginManager().callEvent(new PlayerInteractEvent(spy, Action.LEFT_CLICK_AIR));
	}
}
