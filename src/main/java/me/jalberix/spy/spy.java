/*
 * Lets a player with the spy.transform permission turn invisible by right-clicking air while
 * holding redstone. They stay hidden until they left-click, switch items, run out of redstone, get
 * hit or quit. The names of hidden players live in the vanished set, which the event handlers, the
 * repeating redstone tasks and the ProtocolLib packet listener all read; taskIds ties a hidden
 * name to its repeating task so stopTask can cancel it. Hiding pairs a long invisibility potion
 * with equipment packets that blank the player's gear for others, and the packet listener keeps
 * later equipment packets blank and strips the invisibility bit from metadata sent to viewers with
 * spy.see. Config flags decide whether a hidden player gets hungry, picks up items, is targeted by
 * mobs or takes damage.
 */
package me.jalberix.spy;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ConnectionSide;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import me.jalberix.AfkChecker.Schedulers;
import me.jalberix.util.MetricsLite;
import me.jalberix.util.UpdateChecker;

import net.minecraft.server.EntityLiving;
import net.minecraft.server.ItemStack;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.EntityEffect;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.inventory.CraftItemStack;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class spy extends JavaPlugin implements Listener {

	/**
	 * Names, not Player objects, of players currently hidden; a name is added on right-click and
	 * removed by each reveal path, and the packet listener checks it for every equipment packet it
	 * sees.
	 */
	public Set<String> vanished = new HashSet<String>();
	/**
	 * Maps a hidden player's name to the scheduler id of the repeating task that uses up their
	 * redstone; put replaces any earlier id for the same name.
	 */
	private Map<String, Integer> taskIds = new HashMap<String, Integer>();
	protected UpdateChecker updateChecker;
	private String prefix = "[SPY]";
	private ProtocolManager protocolManager;

	@Override
	public void onLoad() {
		// Taken at load time so the manager is already set when onEnable registers the packet
		// listener and when the equipment helpers build packets.
		protocolManager = ProtocolLibrary.getProtocolManager();
	}

	@Override
	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this, this);
		// Config defaults must be in place before the update check below reads
		// Settings.updateCheck.
		loadConfig();
		loadMetrics();
		updateChecker = new UpdateChecker(this, "http://dev.bukkit.org/server-mods/enchantbroadcaster/files.rss");
		// The console notice is printed only when a newer version is found and the updateCheck
		// setting is true.
		if (updateChecker.updateNeeded() && this.getConfig().getBoolean("Settings.updateCheck")) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + prefix + ChatColor.RED + " A new Version of spy " + ChatColor.AQUA + "v" + updateChecker.getVersion() + ChatColor.RED + " is now available!");
			Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + prefix + ChatColor.RED + " Download it from BukkitDev: " + ChatColor.AQUA + updateChecker.getLink());
			Logger.getLogger("Minecraft").warning(prefix + " Please note: That the update checker will be fixed next update");
		}
		// Packet 5 = entity equipment, packet 40 = entity metadata
		protocolManager.addPacketListener(new PacketAdapter(this, ConnectionSide.SERVER_SIDE, 5, 40) {
					@Override
					public void onPacketSending(PacketEvent event) {
						// The same listener gets both packet types, so each block below first
						// tests the packet id.
						PacketContainer packet = event.getPacket();
						if (event.getPacketID() == 5) {
							// Field 0 is the entity whose gear is shown and int field 1 is the
							// slot, the same layout the helper methods write when they build their
							// own packets.
							Entity visibleEntity = packet.getEntityModifier(event.getPlayer().getWorld()).read(0);
							Integer slot = packet.getSpecificModifier(int.class).read(1);
							if (visibleEntity instanceof Player) {
								Player playerEntity = (Player) visibleEntity;
								EntityLiving el = ((CraftLivingEntity) playerEntity).getHandle();
								ItemStack item = el.getEquipment(slot);
								CraftItemStack c = new CraftItemStack(item);
								// While the shown player is hidden the item is replaced with null
								// so the viewer sees nothing in that slot; otherwise the item is
								// rewritten from the server-side equipment for that slot.
								if (vanished.contains(playerEntity.getName()) && event.getPlayer() != null) {
									packet.getItemModifier().write(0, null);
									System.out.println("Removing slot " + slot);
								} else if (!vanished.contains(playerEntity.getName()) && event.getPlayer() != null) {
									packet.getItemModifier().write(0, c);

								}
							}
						}
						try {
							if (event.getPacketID() == 40) {
								// Only viewers with spy.see get the metadata changed, so they can
								// still see hidden players while everyone else sees them
								// invisible.
								if (event.getPlayer().hasPermission("spy.see")) {
									// The packet is deep-cloned before editing so the change
									// reaches only this viewer and not other players receiving the
									// same packet.
									event.setPacket(event.getPacket().deepClone());
									WrappedDataWatcher watcher = new WrappedDataWatcher(event.getPacket().getWatchableCollectionModifier().read(0));
									Byte flags = watcher.getByte(0);
									// Bit 0x20 is the one the message below calls the invisibility
									// flag; masking with 0x1f keeps the low five bits, so flags
									// 0x22 become 0x02.
									if (flags != null && (flags & 0x20) != 0) {
										event.getPlayer().sendMessage("Removed invisibility flag: " + flags);
										watcher.setObject(0, (byte) (flags & 0x1f), true);
										event.getPacket().getWatchableCollectionModifier().write(0, watcher.getWatchableObjects());
									}
								}
							}
						} catch (Exception e) {
							Logger.getLogger("Minecraft").log(Level.SEVERE, "Couldn't access field.", e);
						}
					}
				});
	}

	private void loadMetrics() {
		// Metrics run only if Settings.metricsEnabled is true; an IOException from starting them
		// is caught and ignored.
		if (this.getConfig().getBoolean("Settings.metricsEnabled")) {
			try {
				Logger.getLogger("Minecraft").info("Successfully started plugin metrics! More info at mcstats.org");
				MetricsLite metrics = new MetricsLite(this);
				metrics.start();
			} catch (IOException e) {
			}
		}
	}

	private void loadConfig() {
		this.getConfig().addDefault("afk-timer", 10);
		this.getConfig().addDefault("Mobs.followSpy", false);
		this.getConfig().addDefault("Spy.canAttack", true);
		this.getConfig().addDefault("Spy.isInvincible", true);
		this.getConfig().addDefault("Spy.canPickUpItems", true);
		this.getConfig().addDefault("Spy.hungerDecay", true);
		this.getConfig().addDefault("Settings.updateCheck", true);
		this.getConfig().addDefault("Settings.metricsEnabled", true);
		// copyDefaults writes any missing keys into the live config and keeps values already set,
		// and saveConfig then stores the result on disk.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		final Player p = event.getPlayer();
		// Only a right-click on air with redstone in hand starts hiding; a player who is already
		// hidden just gets a message and the click is cancelled.
		if (event.getAction() == Action.RIGHT_CLICK_AIR) {
			if (p.getItemInHand().getType() == Material.REDSTONE) {
				if (this.vanished.contains(p.getName())) {
					p.sendMessage("Already Vanished");
					event.setCancelled(true);
				} else {
					if (!(this.vanished.contains(p.getName()))) {
						if (p.hasPermission("spy.transform")) {
							if (!p.hasPermission("spy.transform")) {
								p.sendMessage("No permission");
								return;
							}
							this.vanished.add(p.getName());
							// 9999999 ticks with amplifier 1 keeps the potion on until a reveal
							// path removes it.
							p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 9999999, 1));
							this.setinvisibleEquipment(p);
							this.setinvisibleItem(p);
							// The AFK checker is set up and started again on every successful
							// hide.
							Schedulers.getSchedulers().setup(this);
							Schedulers.getSchedulers().startAFKChecker();
							p.sendMessage("You are now hidden!");
							p.getWorld().playEffect(p.getLocation(), Effect.STEP_SOUND, Material.SNOW_BLOCK.getId());

							if (this.vanished.contains(p.getName())) {
								// Consumes one redstone per second while hidden
								taskIds.put(p.getName(), Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
									public void run() {
										if (p.getItemInHand().getType() == Material.REDSTONE) {
											p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
											if (p.getItemInHand().getType() == Material.REDSTONE) {
												if (p.getItemInHand().getAmount() == 0) {
													// A stack set to amount 0 still reports type
													// REDSTONE, so it is swapped for air to make the
													// check below see the stack as gone.
													p.setItemInHand(new org.bukkit.inventory.ItemStack(Material.AIR, 1));
												}
												if (p.getItemInHand().getType() != Material.REDSTONE) {
													p.removePotionEffect(PotionEffectType.INVISIBILITY);
													p.sendMessage("No longer hidden");
													if (vanished.contains(p.getName())) {
														vanished.remove(p.getName());
													}
													System.out.println("removed!");

													stopTask(p);
												}
											}
										}
									}
								}, 0l, 20l));
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onPlayerLeftClick(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		if (event.getAction() == Action.LEFT_CLICK_AIR) {
			if (p.getItemInHand().getType() == Material.REDSTONE) {
				if (this.vanished.contains(p.getName())) {
					if (p.hasPermission("spy.transform")) {
						p.sendMessage("You are no longer hidden!");
						p.getWorld().playEffect(p.getLocation(), Effect.STEP_SOUND, Material.OBSIDIAN.getId());
						vanished.remove(p.getName());
						p.removePotionEffect(PotionEffectType.INVISIBILITY);
						// The gear is sent again to other players because the packet listener only
						// rewrites packets sent later and does not undo the blank ones already
						// sent.
						this.setvisibleEquipment(event.getPlayer());
						this.setvisibleItem(event.getPlayer());
						this.stopTask(p);
					} else if (vanished.contains(p.getName())) {
						if (!(p.hasPermission("spy.transform"))) {
							if (!p.hasPermission("spy.transform")) {
								p.sendMessage("No permission");
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onFoodChange(FoodLevelChangeEvent event) {
		if (event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();
			// Hunger changes are cancelled only for hidden players and only when Spy.hungerDecay
			// is false.
			if (vanished.contains(player.getName()) && !getConfig().getBoolean("Spy.hungerDecay")) {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onPlayerPickupItem(PlayerPickupItemEvent event) {
		Player p = event.getPlayer();
		if (vanished.contains(p.getName()) && !getConfig().getBoolean("Spy.canPickUpItems"))
			event.setCancelled(true);
	}

	@EventHandler
	public void onEntityTarget(EntityTargetEvent event) {
		if (event.getTarget() instanceof Player) {
			Player p = (Player) event.getTarget();
			// Mobs stop targeting a hidden player unless Mobs.followSpy is true.
			if (vanished.contains(p.getName()) && !getConfig().getBoolean("Mobs.followSpy"))
				event.setCancelled(true);
		}
	}

	@EventHandler
	public void onItemChange(PlayerItemHeldEvent event) {
		// This event fires before the held slot changes, so getItemInHand is still the item being
		// switched away from; moving off redstone while hidden reveals the player.
		if (event.getPlayer().getItemInHand().getType() == Material.REDSTONE) {
			if (!(vanished.contains(event.getPlayer().getName()))) {
			} else {
				event.getPlayer().removePotionEffect(PotionEffectType.INVISIBILITY);
				event.getPlayer().sendMessage("No longer hidden");
				if (vanished.contains(event.getPlayer().getName())) {
					vanished.remove(event.getPlayer().getName());
					this.setvisibleEquipment(event.getPlayer());
					this.setvisibleItem(event.getPlayer());
					System.out.println("removed!");

				}
				this.stopTask(event.getPlayer());
			}
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		// Removes leftover invisibility on join, since the vanished set starts empty again on a
		// new enable and such a player would not be tracked.
		if (event.getPlayer().hasPotionEffect(PotionEffectType.INVISIBILITY)) {
			event.getPlayer().removePotionEffect(PotionEffectType.INVISIBILITY);
		}
	}

	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event) {
		// For each hidden player who is online, blank equipment packets for slots 0 to 4 go to the
		// player logging in, so they never see that player's gear.
		for (String playerName : this.vanished) {
			Player player = Bukkit.getPlayerExact(playerName);
			Player loginPlayer = event.getPlayer();
			if (player != null) {
				for (int i = 0; i < 5; i++) {
					try {
						PacketContainer packet = protocolManager.createPacket(5);
						packet.getEntityModifier(player.getWorld()).write(0, player);
						packet.getSpecificModifier(int.class).write(1, i);
						packet.getItemModifier().write(0, null);
						if (loginPlayer != null) {
							protocolManager.sendServerPacket(loginPlayer, packet);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	@EventHandler
	public void onPlayerDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			// Damage of any kind is cancelled for hidden players when Spy.isInvincible is true.
			if (this.vanished.contains(p.getName()) && this.getConfig().getBoolean("Spy.isInvincible")) {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		if (event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			// Being hit by another entity reveals a hidden player: the name is removed, the potion
			// cleared, the gear resent, the redstone task stopped and the hit allowed through.
			if (this.vanished.contains(p.getName())) {
				this.vanished.remove(p.getName());
				p.removePotionEffect(PotionEffectType.INVISIBILITY);
				event.setCancelled(false);
				p.getWorld().playEffect(p.getLocation(), Effect.STEP_SOUND, Material.LAVA.getId());
				p.playEffect(EntityEffect.HURT);
				this.setvisibleEquipment(p);
				this.setvisibleItem(p);
				p.sendMessage("You have been Spotted!");
				this.stopTask(p);
			}
			if (this.vanished.contains(p.getName()) && this.getConfig().getBoolean("Spy.canAttack")) {
				event.setCancelled(false);
			}
		}
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		if (this.vanished.contains(event.getPlayer().getName())) {
			this.vanished.remove(event.getPlayer().getName());
			this.stopTask(event.getPlayer());
		}
	}

	public void stopTask(Player p) {
		// The id is removed from the map as the task is cancelled, so the name's entry is gone
		// once the task stops.
		Bukkit.getServer().getScheduler().cancelTask(this.taskIds.remove(p.getName()));
	}

	public void setinvisibleEquipment(Entity e) {
		if (e instanceof LivingEntity) {
			// Sends one packet per slot 0 to 4 with a null item; each slot has its own try, so a
			// failure on one slot still lets the rest go out.
			for (int i = 0; i < 5; i++) {
				try {
					PacketContainer packet = protocolManager.createPacket(5);
					packet.getEntityModifier(e.getWorld()).write(0, e);
					packet.getSpecificModifier(int.class).write(1, i);
					packet.getItemModifier().write(0, null);

					for (Player play : Bukkit.getOnlinePlayers()) {
						// The hidden player is skipped so they still see their own gear.
						if (play != e) {
							protocolManager.sendServerPacket(play, packet);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public void setvisibleEquipment(Entity e) {
		if (e instanceof LivingEntity) {
			try {
				// Rebuilds the real item for each slot 0 to 4 from the server-side entity and
				// sends it to every other online player; one try wraps the whole loop, so an
				// exception stops the remaining slots.
				for (int i = 0; i < 5; i++) {
					EntityLiving el = ((CraftLivingEntity) e).getHandle();
					ItemStack item = el.getEquipment(i);
					CraftItemStack c = new CraftItemStack(item);
					PacketContainer packet = protocolManager.createPacket(5);
					packet.getEntityModifier(e.getWorld()).write(0, e);
					packet.getSpecificModifier(int.class).write(1, i);
					packet.getItemModifier().write(0, c);
					for (Player play : Bukkit.getOnlinePlayers()) {
						if (play != e) {
							protocolManager.sendServerPacket(play, packet);
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void setinvisibleItem(Entity e) {
		if (e instanceof LivingEntity) {
			try {
				EntityLiving el = ((CraftLivingEntity) e).getHandle();
				// Slot 0 is read here only for the debug print; the packet itself always carries a
				// null item.
				ItemStack item = el.getEquipment(0);
				PacketContainer packet = protocolManager.createPacket(5);
				packet.getEntityModifier(e.getWorld()).write(0, e);
				packet.getSpecificModifier(int.class).write(1, 0);
				packet.getItemModifier().write(0, null);
				System.out.println("debug: " + item);
				for (Player play : Bukkit.getOnlinePlayers()) {
					if (play != e) {
						protocolManager.sendServerPacket(play, packet);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void setvisibleItem(Entity e) {
		if (e instanceof LivingEntity) {
			try {

				EntityLiving el = ((CraftLivingEntity) e).getHandle();
				ItemStack item = el.getEquipment(0);
				// Unlike setinvisibleItem this sends the item actually held in slot 0, wrapped as
				// a CraftItemStack for the packet's item field.
				CraftItemStack c = new CraftItemStack(item);
				PacketContainer packet = protocolManager.createPacket(5);
				packet.getEntityModifier(e.getWorld()).write(0, e);
				packet.getSpecificModifier(int.class).write(1, 0);
				packet.getItemModifier().write(0, c);
				System.out.println("debug: " + c);
				for (Player play : Bukkit.getOnlinePlayers()) {
					if (play != e) {
						protocolManager.sendServerPacket(play, packet);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
