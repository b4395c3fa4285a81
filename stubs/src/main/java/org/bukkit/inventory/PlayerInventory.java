// Stand-in for Bukkit's PlayerInventory: a player's 36 slots (hotbar 0-8) and 4 armour slots.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] armor) {
		this.armor = armor.clone();
	}

	@Override
	public void clear() {
		super.clear();
		armor = new ItemStack[4];
	}
}
