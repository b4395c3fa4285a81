// Stand-in for Bukkit's InventoryType: a kind of inventory and its size.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27);

	public final int size;

	InventoryType(int size) {
		this.size = size;
	}
}
