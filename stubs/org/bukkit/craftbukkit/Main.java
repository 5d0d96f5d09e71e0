// Stand-in for CraftBukkit: the start.
package org.bukkit.craftbukkit;

import static org.bukkit.event.block.Action.*;

import java.io.File;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Main {
	/**
	 * Runs a scripted session instead of starting a real server.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		Player spy = server.join("Spy", "spy.transform");
		server.join("Guard", "spy.see");
		spy.setItemInHand(new ItemStack(Material.REDSTONE, 64));
		server.getPluginManager().callEvent(new PlayerInteractEvent(spy, RIGHT_CLICK_AIR));
		server.tick(100);
		server.getPluginManager().callEvent(new PlayerInteractEvent(spy, LEFT_CLICK_AIR));
	}
}
