/*
 * Caches each player's XP by name as a Double. setup loads it from the players config, and the add
 * and remove methods rewrite the cached value through getXP and setXP. saveXP copies every cached
 * entry back onto the config.
 */
package com.drabenex.magichub;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class XPHandler
{
	static XPHandler instance = new XPHandler();
	
	public static XPHandler getInstance()
	{
		return instance;
	}
	
	//The online players' XP by name; players.yml keeps it.
	public HashMap<String, Double> xp = new HashMap<String, Double>();
	
	public void setup(Player player)
	{
		// getDouble gives 0 for a name not yet in the config.
		xp.put(player.getName(), SettingsManager.getInstance().getPlayers().getDouble(player.getName()));
	}
	
	public double getXP(Player player)
	{
		// setup must have run for this player; an absent name yields null, and unboxing it throws.
		return xp.get(player.getName());
	}
	
	public void setXP(Player player, double amount)
	{
		xp.put(player.getName(), amount);
	}
	
	public void addXP(Player player, double amount)
	{
		setXP(player, getXP(player) + amount);
	}
	
	public void removeXP(Player player, double amount)
	{
		setXP(player, getXP(player) - amount);
	}
	
	public void saveXP()
	{
		for (Map.Entry<String, Double> entry : xp.entrySet())
		{
			// This changes only the in-memory config; nothing here writes the file.
			SettingsManager.getInstance().getPlayers().set(entry.getKey(), entry.getValue());
		}
	}
}
