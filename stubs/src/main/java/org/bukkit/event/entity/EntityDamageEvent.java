// Stand-in for Bukkit's EntityDamageEvent: a player is about to take damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageEvent extends EntityEvent {
	public EntityDamageEvent(Player entity) {
		super(entity);
	}
}
