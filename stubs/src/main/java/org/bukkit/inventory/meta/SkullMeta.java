// Stand-in for Bukkit's SkullMeta: a head item's meta, with the player whose head it shows.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		return super.toString() + " of " + owner;
	}
}
