// Stand-in for Bukkit's PlayerToggleFlightEvent: a player asks to start flying (a double jump).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleFlightEvent extends PlayerEvent {
	public PlayerToggleFlightEvent(Player player) {
		super(player);
	}
}
