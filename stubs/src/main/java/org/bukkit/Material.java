// Stand-in for Bukkit's Material: the item and block types that MagicHub's defaults name.
package org.bukkit;

public enum Material {
	/**
	 * Ten names only; Bukkit's enum has hundreds.
	 */
	BARRIER, COMPASS, EXP_BOTTLE, GOLD_INGOT, GRASS, SIGN, SKULL_ITEM, STAINED_GLASS_PANE, STONE_PLATE, WATCH
}
