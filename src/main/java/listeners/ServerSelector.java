/*
 * Gives players in enabled worlds a configured selector item. When they right-click it, a new menu
 * is built from the server-selector config. Each name in itemsinselectorlist becomes an item at
 * its own slot. Clicking that slot runs the entry's commands as the player and, unless its
 * bungeeserver value is none, asks ServerManager to switch the player to that server. Empty slots
 * can be filled with a background material. Both the item and the menu are recognised by their
 * colour-stripped display name, which is also the menu title.
 */
package listeners;

import com.drabenex.magichub.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ServerSelector implements Listener{
	
	public static ServerSelector instance = new ServerSelector();
	
	public static ServerSelector getInstance(){ return instance; }
	
	/**
	 * Replaced on every getInventory call, so it holds only the most recently built menu, and that
	 * menu is shared by every player.
	 */
	public Inventory inv;
	
	public Inventory getInventory(){
		// The size is rows times 9, so for example rows 3 gives 27 slots; a chest inventory's size
		// must be a multiple of 9.
		inv = Bukkit.getServer().createInventory(null, 9 * SettingsManager.getInstance().getServerSelector().getInt("serverselector.rows"), ChatColor.translateAlternateColorCodes('&', 
				SettingsManager.getInstance().getServerSelector().getString("serverselector.displayname")));
		for(String string : SettingsManager.getInstance().getServerSelector().getStringList("serverselector.itemsinselectorlist")){
			// Names in the list that have no matching section under itemsinselector are skipped
			// and do not cause an error.
			if(SettingsManager.getInstance().getServerSelector().contains("serverselector.itemsinselector."+string)){
				ItemStack item = new ItemStack(Material.valueOf(SettingsManager.getInstance().getServerSelector().getString("serverselector.itemsinselector."+string+".material"))
						, SettingsManager.getInstance().getServerSelector().getInt("serverselector.itemsinselector."+string+".amount"), (short) SettingsManager.getInstance().getServerSelector().getInt("serverselector.itemsinselector."+string+".durabilty"));
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getServerSelector().getString("serverselector.itemsinselector."+string+".displayname")));
				List<String> lorelist = new ArrayList<>();
				for(String lore : SettingsManager.getInstance().getServerSelector().getStringList("serverselector.itemsinselector."+string+".lore")){
					lorelist.add(ChatColor.translateAlternateColorCodes('&', lore));
				}
				meta.setLore(lorelist);
				item.setItemMeta(meta);
				// When two entries share a slot, the one later in the list replaces the earlier
				// one.
				inv.setItem(SettingsManager.getInstance().getServerSelector().getInt("serverselector.itemsinselector."+string+".slot"), item);
			}
		}
		// This runs after the entries are placed, so only slots that are still empty get the
		// background item. The value none, in any letter case, turns the background off.
		if(!SettingsManager.getInstance().getServerSelector().getString("serverselector.background").equalsIgnoreCase("none")){
			for(int i = 0; i < inv.getSize(); i++){
				if(inv.getItem(i) == null){
					inv.setItem(i, new ItemStack(Material.valueOf(SettingsManager.getInstance().getServerSelector().getString("serverselector.background")), 1,
							(short) SettingsManager.getInstance().getServerSelector().getInt("serverselector.durabilty")));
				}
			}
		}
		return inv;
	}
	
	public void giveServerSelector(Player player){
		if(!SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())){
			return;
		}
		if(!SettingsManager.getInstance().getServerSelector().getBoolean("serverselector.enabled")){
			return;
		}
		// The item's material comes from the same key that onPlayerInteract checks, so the given
		// item and the check always agree.
		ItemStack selector = new ItemStack(Material.valueOf(SettingsManager.getInstance().getServerSelector().getString("serverselector.item")), 1);
		ItemMeta meta = selector.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getServerSelector().getString("serverselector.displayname")));
		selector.setItemMeta(meta);
		
		player.getInventory().setItem(SettingsManager.getInstance().getServerSelector().getInt("serverselector.slot"), selector);
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		giveServerSelector(e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		Player player = e.getPlayer();
		if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK){ return; }
		if(!e.hasItem()){ return; }
		// A wrong material returns before the names are compared, so both the material and the
		// colour-stripped display name must match.
		if(e.getItem().getType() != Material.valueOf(SettingsManager.getInstance().getServerSelector().getString("serverselector.item"))){ return; }
		if(e.getItem().hasItemMeta() && e.getItem().getItemMeta().hasDisplayName() && ChatColor.stripColor(e.getItem().getItemMeta().getDisplayName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getServerSelector().getString("serverselector.displayname"))))){
			player.openInventory(getInventory());
			return;
		}
	}
	
	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent e){
		if(!(e.getWhoClicked() instanceof Player)) return;
		Player player = (Player) e.getWhoClicked();
		if(!ChatColor.stripColor(e.getInventory().getName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getServerSelector().getString("serverselector.displayname"))))){
			return;
		}
		e.setCancelled(true);
		// Every listed entry whose slot equals the clicked raw slot is triggered, so entries that
		// share a slot all run their commands.
		for(String item : SettingsManager.getInstance().getServerSelector().getStringList("serverselector.itemsinselectorlist")){
			if(e.getRawSlot() == SettingsManager.getInstance().getServerSelector().getInt("serverselector.itemsinselector."+item+".slot")){
				for(String command : SettingsManager.getInstance().getServerSelector().getStringList("serverselector.itemsinselector."+item+".commands")){
					// The commands run as the player, so they only do what that player's
					// permissions allow.
					player.performCommand(command);
				}
				if(!SettingsManager.getInstance().getServerSelector().getString("serverselector.itemsinselector."+item+".bungeeserver").equalsIgnoreCase("none")){
					ServerManager.getInstance().changeServer(player, SettingsManager.getInstance().getServerSelector().getString("serverselector.itemsinselector."+item+".bungeeserver"));
				}
			}
		}
		// This line is reached on any click in the menu, including background and empty slots, so
		// every click closes the menu.
		player.closeInventory();
	}
	
	@EventHandler
	public void onInventoryMoveItem(InventoryMoveItemEvent e){
		if(!ChatColor.stripColor(e.getSource().getName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', 
				SettingsManager.getInstance().getServerSelector().getString("serverselector.displayname"))))){
			return;
		}
		e.setCancelled(true);
	}
	
}
