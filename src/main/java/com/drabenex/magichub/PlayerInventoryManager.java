/*
 * Keeps copies of each player's main and armour item arrays in a singleton, keyed by player name,
 * so they can be handed back later. A name with nothing stored yields an array of nulls of the
 * right length rather than null. The main and armour copies are stored together but removed by
 * separate calls.
 */
package com.drabenex.magichub;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class PlayerInventoryManager implements Listener
{
	static PlayerInventoryManager instance = new PlayerInventoryManager();
	
	public static PlayerInventoryManager getInstance()
	{
		return instance;
	}
	
	//The inventories the players had before they came into the hub, by name.
	HashMap<String, ItemStack[]> contents = new HashMap<String, ItemStack[]>();
	HashMap<String, ItemStack[]> armorcontents = new HashMap<String, ItemStack[]>();
	
	/**
	 * A second call for the same name replaces the earlier copies.
	 */
	public void storeInventory(Player player, PlayerInventory inventory)
	{
		// clone copies only the array; the ItemStack objects inside are shared with the inventory.
		contents.put(player.getName(), inventory.getContents().clone());
		armorcontents.put(player.getName(), inventory.getArmorContents().clone());
	}
	
	public ItemStack[] getContents(Player player)
	{
		if (!contents.containsKey(player.getName()))
		{
			// Sized to the player's inventory, every slot null.
			return new ItemStack[player.getInventory().getSize()];
		}
		return contents.get(player.getName());
	}
	
	public ItemStack[] getArmorContents(Player player)
	{
		if (!armorcontents.containsKey(player.getName()))
		{
			// Four slots: boots, leggings, chestplate and helmet.
			return new ItemStack[4];
		}
		return armorcontents.get(player.getName());
	}
	
	/**
	 * Leaves the armour copy stored; removeArmorContents clears that one.
	 */
	public void removeContents(Player player)
	{
		contents.remove(player.getName());
	}
	
	public void removeArmorContents(Player player)
	{
		armorcontents.remove(player.getName());
	}
}
