// Stand-in for Bukkit's FoodLevelChangeEvent: a player is about to get hungry.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class FoodLevelChangeEvent extends EntityEvent {
	public FoodLevelChangeEvent(Player entity) {
		super(entity);
	}
}
