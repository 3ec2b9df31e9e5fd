// Bukkit API stand-in; it holds no items.
package org.bukkit.inventory;

public record Inventory(String title, int size) { public void clear() {} }
