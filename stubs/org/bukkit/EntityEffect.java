// Stand-in for Bukkit.
package org.bukkit;

public enum EntityEffect { HURT }
