/*
 * Gives players in enabled worlds a player head named from the player-info config, and opens a
 * chest menu when they right-click it. The menu can hold an XP item whose lore shows the player's
 * XP, an XP store item, and close buttons in the four corners. Clicks in any inventory with the
 * same title are cancelled and handled by raw slot. The head and the menu are recognised only by
 * their display name and title with colours stripped. The shared instance lets WorldChange hand
 * out the head too.
 */
package listeners;

import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.SettingsManager;
import com.drabenex.magichub.XPHandler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class PlayerInfo implements Listener{
	
	/**
	 * The class keeps no per-instance state, so this shared instance behaves the same as any other
	 * instance.
	 */
	public static PlayerInfo instance = new PlayerInfo();
	
	public static PlayerInfo getInstance(){
		return instance;
	}
	
	/**
	 * Returns early for players outside enabled worlds or when the enabled flag is false.
	 * Otherwise it overwrites whatever is in the configured inventory slot.
	 */
	public void givePlayerInfo(Player player){
		if(!SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())){
			return;
		}
		if(!SettingsManager.getInstance().getPlayerInfo().getBoolean("enabled")){
			return;
		}
		// The damage value taken from SkullType.PLAYER selects the player-head variant of
		// SKULL_ITEM, and setOwner then gives the head this player's skin.
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		meta.setOwner(player.getName());
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getPlayerInfo().getString("displayname")));
		skull.setItemMeta(meta);
		
		player.getInventory().setItem(SettingsManager.getInstance().getPlayerInfo().getInt("slot"), skull);
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		givePlayerInfo(e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		Player player = e.getPlayer();
		if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK){ return; }
		if(!e.hasItem()){ return; }
		if(e.getItem().getType() != Material.SKULL_ITEM){ 
			return;
		}
		// Both names are stripped of colour before comparing, so a head with the same text in
		// different colours still opens the menu.
		if(e.getItem().hasItemMeta() && e.getItem().getItemMeta().hasDisplayName() && ChatColor.stripColor(e.getItem().getItemMeta().getDisplayName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getPlayerInfo().getString("displayname"))))){
			// Creates a 27-slot chest whose title is the configured display name; the click and
			// move handlers find the menu again by this title.
			Inventory inv = Bukkit.getServer().createInventory(player, InventoryType.CHEST, ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getPlayerInfo().getString("displayname")));
			//PlayerInfo Icon
			if(SettingsManager.getInstance().getPlayerInfo().getBoolean("xpinfo.enable")){
				 // Material.valueOf needs the exact name of an enum constant; any other text
				 // throws IllegalArgumentException.
				 ItemStack xpbottle = new ItemStack(Material.valueOf(SettingsManager.getInstance().getPlayerInfo().getString("xpinfo.item")), 1);
				 ItemMeta xpbottlemeta = xpbottle.getItemMeta();
				 xpbottlemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getPlayerInfo().getString("xpinfo.displayname")));
				 List<String> lorelist = new ArrayList<>();
				 for(String lore : SettingsManager.getInstance().getPlayerInfo().getStringList("xpinfo.lore")){
					 // In each lore line, *xp* is replaced with the player's current XP before
					 // colours are translated; for example, "XP: *xp*" becomes "XP: 150" for a
					 // player with 150 XP.
					 lorelist.add(ChatColor.translateAlternateColorCodes('&', lore.replace("*xp*", String.valueOf(XPHandler.getInstance().getXP(player)))));
				 }
				 xpbottlemeta.setLore(lorelist);
				 xpbottle.setItemMeta(xpbottlemeta);
				 inv.setItem(SettingsManager.getInstance().getPlayerInfo().getInt("xpinfo.slot"), xpbottle);
			}
			//XPStore Icon
			if(SettingsManager.getInstance().getXPStore().getBoolean("xpstore.enabled")){
				inv.setItem(SettingsManager.getInstance().getXPStore().getInt("xpstore.slotinprofile"), XPStore.getInstance().getXPStoreItem());
			}
			//Close Inv icons
			if(SettingsManager.getInstance().getPlayerInfo().getBoolean("closeInvIcons.enable")){
				ItemStack barrier = new ItemStack(Material.valueOf(SettingsManager.getInstance().getPlayerInfo().getString("closeInvIcons.item")), 1);
				ItemMeta barriermeta = barrier.getItemMeta();
				barriermeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getPlayerInfo().getString("closeInvIcons.displayname")));
				barrier.setItemMeta(barriermeta);
				// Slots 0, 8, 18 and 26 are the four corners of the three-row chest, and
				// onInventoryClickEvent closes the menu when one of these slot numbers is clicked.
				inv.setItem(0, barrier);
				inv.setItem(8, barrier);
				inv.setItem(18, barrier);
				inv.setItem(26, barrier);
			}
			player.openInventory(inv);
			return;
		}
	}
	
	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent e){
		if(!(e.getWhoClicked() instanceof Player)) return;
		Player player = (Player) e.getWhoClicked();
		// Matching uses the title text only, so clicks are cancelled in every inventory whose
		// colour-stripped name equals the display name.
		if(!ChatColor.stripColor(e.getInventory().getName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getPlayerInfo().getString("displayname"))))){
			return;
		}
		e.setCancelled(true);
		// Raw slots number the chest from 0 to 26, and the player's own inventory below starts at
		// 27, so clicks there never match slots set inside the chest.
		if(e.getRawSlot() == SettingsManager.getInstance().getPlayerInfo().getInt("xpinfo.slot")){
			String your_xp = SettingsManager.getInstance().getMessages().getString("your_xp");
			if(your_xp.contains("*xp*")){
				your_xp = your_xp.replace("*xp*", String.valueOf(XPHandler.getInstance().getXP(player)));
			}
			if(your_xp.contains("*player*")){
				your_xp = your_xp.replace("*player*", player.getName());
			}
			if(your_xp.contains("*playerdisplayname*")){
				your_xp = your_xp.replace("*playerdisplayname*", player.getDisplayName());
			}
			e.getInventory().clear();
			player.closeInventory();
			MessageManager.getInstance().good(player, your_xp);
		} else 
		if(e.getRawSlot() == SettingsManager.getInstance().getXPStore().getInt("xpstore.slotinprofile") && SettingsManager.getInstance().getXPStore().getBoolean("xpstore.enabled")){
			player.closeInventory();
			player.openInventory(XPStore.getInstance().getInventory());
			e.setCancelled(true);
		}
		// This check is separate from the branches above, so if xpinfo.slot or slotinprofile is
		// set to a corner, one click runs both actions.
		if(e.getRawSlot() == 0 || e.getRawSlot() == 8 || e.getRawSlot() == 18 || e.getRawSlot() == 26){
			e.getInventory().clear();
			player.closeInventory();
		}
	}

	@EventHandler
	public void onInventoryMoveItem(InventoryMoveItemEvent e){
		// Applies the same title check to transfers between inventories, such as hoppers, and
		// stops items leaving an inventory with this name.
		if(!ChatColor.stripColor(e.getSource().getName()).equals(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getPlayerInfo().getString("displayname"))))){
			return;
		}
		e.setCancelled(true);
	}
	
}
