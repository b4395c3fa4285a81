// Stand-in for Bukkit's InventoryClickEvent: a player clicks a slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final Inventory inventory;
	private final int slot;
	private final int rawSlot;

	/** The inventory is the one on screen; the slot is that of the clicked inventory, the raw slot that of the whole view. */
	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot, int rawSlot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getSlot() {
		return slot;
	}

	public int getRawSlot() {
		return rawSlot;
	}
}
