/*
 * Builds a chest menu from the XP store config and sells its entries for XP. getInventory places
 * each listed entry at its configured slot, with colour-translated name and lore. The click
 * handler spots the menu by its colour-stripped title and blocks every click in it. A click on a
 * configured slot checks the player's XP against that entry's xpprice, runs its commands, takes
 * the XP and refreshes the scoreboard. The single shared instance keeps the last built menu in a
 * public field.
 */
package listeners;

import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.ScoreBoardHandler;
import com.drabenex.magichub.SettingsManager;
import com.drabenex.magichub.XPHandler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class XPStore implements Listener{
	
	/**
	 * Shared by all callers; each getInventory call replaces inv, so it holds only the newest
	 * menu.
	 */
	public static XPStore instance = new XPStore();
	
	public static XPStore getInstance(){
		return instance;
	}
	
	public Inventory inv;
	
	public Inventory getInventory(){
		
		inv = Bukkit.getServer().createInventory(null, InventoryType.CHEST, ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getXPStore().getString("xpstore.title")));
		
		for(String string : SettingsManager.getInstance().getXPStore().getStringList("xpstore.itemsinxpstorelist")){
			// A listed name with no matching config section is skipped without any message.
			if(SettingsManager.getInstance().getXPStore().contains("xpstore.itemsinxpstore." + string)){
				// Material.valueOf throws IllegalArgumentException for a name that matches no
				// constant; the damage value comes from the key spelled "durabilty".
				ItemStack item = new ItemStack(Material.valueOf(SettingsManager.getInstance().getXPStore().getString("xpstore.itemsinxpstore." + string + ".material")), SettingsManager.getInstance().getXPStore().getInt("xpstore.itemsinxpstore." + string + ".amount"), (short)SettingsManager.getInstance().getXPStore().getInt("xpstore.itemsinxpstore." + string + ".durabilty"));
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getXPStore().getString("xpstore.itemsinxpstore." + string + ".displayname")));
				List<String> lorelist = new ArrayList<String>();
				for(String lore : SettingsManager.getInstance().getXPStore().getStringList("xpstore.itemsinxpstore." + string + ".lore")){
					lorelist.add(ChatColor.translateAlternateColorCodes('&', lore));
				}
				meta.setLore(lorelist);
				item.setItemMeta(meta);
				// If two entries share a slot, the later one in the list replaces the earlier.
				inv.setItem(SettingsManager.getInstance().getXPStore().getInt("xpstore.itemsinxpstore." + string + ".slot"), item);
			}
		}
		return inv;
	}
	
	public ItemStack getXPStoreItem(){
		if(SettingsManager.getInstance().getXPStore().getBoolean("xpstore.enabled")){
			ItemStack xpstore = new ItemStack(Material.valueOf(SettingsManager.getInstance().getXPStore().getString("xpstore.item")), 1);
			ItemMeta meta = xpstore.getItemMeta();
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getXPStore().getString("xpstore.displayname")));
			xpstore.setItemMeta(meta);
			return xpstore;
		}
		// A disabled store still yields an item, a plain gold ingot with no custom name.
		return new ItemStack(Material.GOLD_INGOT, 1);
	}
	
	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent e){
		if(!(e.getWhoClicked() instanceof Player)){
			return;
		}
		Player player = (Player)e.getWhoClicked();
		// Colour codes are stripped from both titles, so a menu whose title differs only in
		// colours still counts as the store.
		if(!ChatColor.stripColor(e.getInventory().getName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getXPStore().getString("xpstore.title"))))){
			return;
		}
		// Every click while the store is open is cancelled, including clicks in the player's own
		// inventory, so no item can be taken or moved.
		e.setCancelled(true);
		for(String item : SettingsManager.getInstance().getXPStore().getStringList("xpstore.itemsinxpstorelist")) {
			if(e.getRawSlot() == SettingsManager.getInstance().getXPStore().getInt("xpstore.itemsinxpstore." + item + ".slot")){
				// Equal XP is enough: with 50 XP and a price of 50 the purchase goes through and
				// leaves 0.
				if(XPHandler.getInstance().getXP(player) >= SettingsManager.getInstance().getXPStore().getDouble("xpstore.itemsinxpstore." + item + ".xpprice")){
					for(String playercommand : SettingsManager.getInstance().getXPStore().getStringList("xpstore.itemsinxpstore." + item + ".playercommands")){
						if(playercommand.contains("*player*")){
							playercommand = playercommand.replace("*player*", player.getName());
						}
						// Runs with the player's own permissions once *player* is replaced by
						// their name.
						player.performCommand(playercommand);
					}
					for(String consolecommand : SettingsManager.getInstance().getXPStore().getStringList("xpstore.itemsinxpstore." + item + ".consolecommands")){
						if(consolecommand.contains("*player*")){
							consolecommand = consolecommand.replace("*player*", player.getName());
						}
						Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), consolecommand);
					}
					// XP is taken only after all commands have been dispatched.
					XPHandler.getInstance().removeXP(player, SettingsManager.getInstance().getXPStore().getDouble("xpstore.itemsinxpstore." + item + ".xpprice"));
					ScoreBoardHandler.getInstance().setScoreBoard(player);
					MessageManager.getInstance().good(player, SettingsManager.getInstance().getMessages().getString("buy_xpstore"));
				}else{
					MessageManager.getInstance().severe(player, SettingsManager.getInstance().getMessages().getString("not_enough_xp"));
				}
			}
		}
		// The menu closes after every click, whether or not a purchase happened.
		player.closeInventory();
	}

	@EventHandler
	public void onInventoryMoveItem(InventoryMoveItemEvent e){
		
		// A transfer is cancelled only when its source inventory's colour-stripped name equals
		// xpstore.displayname.
		if(!ChatColor.stripColor(e.getSource().getName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getXPStore().getString("xpstore.displayname"))))){
			return;
		}
		e.setCancelled(true);
	}
}
