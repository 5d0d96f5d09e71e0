// Stand-in for Bukkit.
package org.bukkit.entity;

public class LivingEntity extends Entity {
}
