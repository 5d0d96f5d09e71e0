/*
 * Runs the plugin end to end on the stub server. A loopback web server answers both the metrics
 * post and the update feed. Each test loads the plugin from a fresh folder with a spy holding
 * spy.transform and a guard holding spy.see, then fires events and ticks and checks messages,
 * packets and saved files.
 */
package me.jalberix.spy;

import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import com.comphenix.protocol.events.PacketContainer;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.*;

public class SpyTest {
	/**
	 * feed is the version shown in the served title, and posts gathers the first line of every
	 * request body.
	 */
	static String feed = "1.1", posts = "";
	File folder = new File("target/" + System.nanoTime());
	Server server = new Server();
	spy plugin;
	Player spy, guard;

	@BeforeClass
	public static void web() throws Exception {
		// Port 0 takes any free port, which is read back for the proxy setting.
		HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		web.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// A bodyless request makes findInLine return null, which the concatenation records
				// as the text null.
				posts += new Scanner(exchange.getRequestBody()).findInLine(".+");
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(("<rss><item><title>Spy v" + feed + "</title><link>L</link></item></rss>").getBytes());
				exchange.close();
			}
		});
		web.start();
		// As the JVM's HTTP proxy, this server receives every plain-http request, whatever host it
		// names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + web.getAddress().getPort());
	}

	@Before
	public void load() throws Exception {
		new File(folder, "Spy").mkdirs();
		Files.write(new File(folder, "Spy/config.yml").toPath(), "Spy.canPickUpItems: false\nSpy.hungerDecay: false".getBytes());
		plugin = (spy) server.load(folder);
		spy = server.join("spy", "spy.transform");
		guard = server.join("guard", "spy.see");
		spy.setItemInHand(new ItemStack(Material.REDSTONE, 64));
		guard.setItemInHand(spy.getItemInHand());
	}

	boolean call(Event event) throws Exception {
		return server.getPluginManager().callEvent(event).isCancelled();
	}

	boolean click(org.bukkit.event.block.Action action) throws Exception {
		return call(new PlayerInteractEvent(spy, action));
	}

	ItemStack item(Player p) {
		// Fails unless the player's newest packet has ID 5, and returns that packet's first item,
		// which may be null.
		PacketContainer packet = p.packets.get(p.packets.size() - 1);
		assertEquals(5, packet.getID());
		return packet.getItemModifier().read(0);
	}

	@Test
	public void enableUpdateNoticeAndMetrics() throws Exception {
		// The saved config must start with afk-timer: 10 and keep the preset key as its sixth of
		// eight lines.
		assertTrue(new String(Files.readAllBytes(new File(folder, "Spy/config.yml").toPath())).matches("afk-timer: 10\n(.*\n){4}Spy.hungerDecay: false\n.*\n.*\n"));
		// The notice logged on load, given because feed 1.1 differs from version 1.0, must end
		// with the link L.
		assertTrue(Bukkit.getConsoleSender().messages.toString().endsWith("L]"));
		// One tick runs the metrics task, which is due at tick 0. Its post must carry the saved
		// guid, version 1.0 and both joined players.
		server.tick(1);
		assertTrue(posts.endsWith("guid=" + new String(Files.readAllBytes(new File(folder, "PluginMetrics/config.yml").toPath())).split("guid: ")[1].trim() + "&version=1.0&players=2"));
		feed = "1.0";
		Files.write(new File(folder, "PluginMetrics/config.yml").toPath(), "opt-out: true".getBytes());
		// A new Server rebinds Bukkit's static server, so the console is fresh and nobody is
		// online.
		server = new Server();
		server.load(folder);
		server.tick(1);
		// The last request was the bodyless feed fetch, so no metrics were posted, and the equal
		// versions logged nothing.
		assertTrue(posts.endsWith("null") && Bukkit.getConsoleSender().messages.isEmpty());
	}

	@Test
	public void hideRevealPacketsAndRules() throws Exception {
		Player other = server.join("other", "spy.transform");
		call(new PlayerInteractEvent(guard, RIGHT_CLICK_AIR));
		click(RIGHT_CLICK_AIR);
		assertNull(item(guard));
		plugin.setvisibleItem(spy);
		assertNull(item(guard));
		assertNull(item(server.join("late")));
		assertTrue(click(RIGHT_CLICK_AIR) && other.messages.isEmpty());
		// guard's first packet carries metadata [0], while the stub Player writes 0x20 for an
		// invisible player.
		assertEquals("[0]", guard.packets.get(0).getWatchableCollectionModifier().read(0).toString());
		assertTrue(call(new EntityTargetEvent(other, spy)) && call(new PlayerPickupItemEvent(spy)) && call(new FoodLevelChangeEvent(spy)) && call(new EntityDamageEvent(spy)));
		call(new PlayerQuitEvent(spy));
		click(RIGHT_CLICK_AIR);
		other.setItemInHand(spy.getItemInHand());
		call(new PlayerInteractEvent(other, RIGHT_CLICK_AIR));
		click(LEFT_CLICK_AIR);
		server.tick(100);
		assertEquals(64, spy.getItemInHand().getAmount());
		assertEquals(Material.REDSTONE, item(guard).getType());
		click(RIGHT_CLICK_AIR);
		assertFalse(call(new EntityDamageByEntityEvent(spy)));
		click(RIGHT_CLICK_AIR);
		call(new PlayerItemHeldEvent(spy));
		click(RIGHT_CLICK_AIR);
		server.tick(200);
		spy.teleport(new Location(1, 0, 0));
		server.tick(200);
		spy.sendMessage("moved");
		server.tick(20);
		spy.setItemInHand(new ItemStack(Material.REDSTONE, 1));
		click(RIGHT_CLICK_AIR);
		server.tick(21);
		spy.setItemInHand(guard.getItemInHand());
		click(RIGHT_CLICK_AIR);
		call(new PlayerJoinEvent(spy));
		assertFalse(spy.hasPotionEffect(org.bukkit.potion.PotionEffectType.INVISIBILITY));
		plugin.vanished.add("guard");
		call(new PlayerInteractEvent(guard, LEFT_CLICK_AIR));
		spy.messages.removeAll(Arrays.asList("You are now hidden!"));
		// guard's messages pass through a TreeSet, so they are sorted and any duplicate appears
		// once.
		assertEquals("[Already Vanished, You are no longer hidden!, You have been Spotted!, No longer hidden, moved, No longer hidden, No longer hidden]"
				+ "[No permission, Removed invisibility flag: 32]", spy.messages + "" + new TreeSet<>(guard.messages));
	}
}
