// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.*;

public record Location(World getWorld, double getX, double getY, double getZ) {
	/**
	 * The type depends on Y alone, stone below 65 and air from 65 up, unlike Bukkit, which reads
	 * the world's block.
	 */
	public Block getBlock() { return new Block(getY < 65 ? Material.STONE : Material.AIR); }
}
