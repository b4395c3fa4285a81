/*
 * Gives players a double jump in enabled worlds when they are not in creative mode. Touching the
 * ground turns flight permission on, so pressing jump in mid-air fires a flight toggle. That
 * toggle is cancelled and turned into a launch, and flight stays off until the player lands again,
 * which allows one boost per jump.
 */
package com.drabenex.magichub;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class DoubleJump implements Listener
{
	private boolean canDoubleJump(Player player)
	{
		return SettingsManager.getInstance().getMainConfig().getBoolean("doublejump.enable")
				&& SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())
				&& player.getGameMode() != GameMode.CREATIVE;
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e)
	{
		if (canDoubleJump(e.getPlayer()) && e.getPlayer().isOnGround())
		{
			e.getPlayer().setAllowFlight(true);
		}
	}
	
	@EventHandler
	public void onPlayerToggleFlight(PlayerToggleFlightEvent e)
	{
		Player player = e.getPlayer();
		if (!canDoubleJump(player))
		{
			return;
		}
		// Cancelling keeps the toggle from starting real flight.
		e.setCancelled(true);
		player.setAllowFlight(false);
		player.setFlying(false);
		// Y is set after scaling, so lift is always 1: direction (0.6,-0.2,0.8) with multiply 2
		// gives (1.2,1,1.6).
		player.setVelocity(player.getLocation().getDirection().multiply(SettingsManager.getInstance().getMainConfig().getDouble("doublejump.multiply")).setY(1));
	}
}
