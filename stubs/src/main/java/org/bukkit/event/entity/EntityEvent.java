// Stand-in for Bukkit's EntityEvent: an event about one entity (here always a player).
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class EntityEvent extends Event {
	private final Player entity;

	protected EntityEvent(Player entity) {
		this.entity = entity;
	}

	public Player getEntity() {
		return entity;
	}
}
