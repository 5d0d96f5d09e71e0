// Stand-in for Bukkit.
package org.bukkit.potion;

public class PotionEffect {
	private PotionEffectType type;

	/**
	 * Duration and amplifier are dropped.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) { this.type = type; }
	public PotionEffectType getType() { return type; }
}
