// Stand-in for Bukkit's Inventory: a titled row of item slots.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.StringJoiner;

public class Inventory {
	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		clear();
		// Longer arrays are cut here; Bukkit throws IllegalArgumentException instead.
		System.arraycopy(contents, 0, items, 0, Math.min(contents.length, items.length));
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	/** The items by slot, as the console's show prints them. */
	@Override
	public String toString() {
		StringJoiner text = new StringJoiner(", ");
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.add(slot + " " + items[slot]);
			}
		}
		return text.toString();
	}
}
