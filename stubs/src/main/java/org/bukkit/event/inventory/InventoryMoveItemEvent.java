// Stand-in for Bukkit's InventoryMoveItemEvent: a block such as a hopper moves an item out of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryMoveItemEvent extends Event {
	private final Inventory source;

	public InventoryMoveItemEvent(Inventory source) {
		this.source = source;
	}

	public Inventory getSource() {
		return source;
	}
}
