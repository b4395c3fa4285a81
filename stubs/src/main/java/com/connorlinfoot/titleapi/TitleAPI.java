// Stand-in for TitleAPI: shows a title and subtitle on a player's screen.
package com.connorlinfoot.titleapi;

import org.bukkit.entity.Player;

public class TitleAPI {
	public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
		player.sendTitle(title, subtitle);
	}
}
