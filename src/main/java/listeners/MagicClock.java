/*
 * Gives players in enabled worlds a clock item on join, when the clock is enabled in config. A
 * right-click with a clock then toggles whether that player sees everyone else online. The names
 * of players with others hidden sit in the static usingClock list, which is the one record of each
 * player's toggle state.
 */
package listeners;

import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class MagicClock implements Listener{
	
	public static MagicClock instance = new MagicClock();
	
	public static MagicClock getInstance(){ return instance; }
	
	//Static: the listener that MainClass registers and getInstance() share it.
	public static List<String> usingClock = new ArrayList<String>();
	
	public void giveMagicClock(Player player){
		if(!SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())){
			return;
		}
		if(!SettingsManager.getInstance().getMainConfig().getBoolean("magicclock.enabled")){
			return;
		}
		// setItem overwrites whatever sits in the configured slot.
		player.getInventory().setItem(SettingsManager.getInstance().getMainConfig().getInt("magicclock.slot"), new ItemStack(Material.WATCH, 1));
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		giveMagicClock(e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		Player player = e.getPlayer();
		if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK){ return; }
		// Any clock item counts, and the world is not checked here.
		if(!e.hasItem() || e.getItem().getType() != Material.WATCH){ return; }
		// A listed name means others are hidden now, so this branch shows them again and unlists
		// the player.
		if(usingClock.contains(player.getName())){
			usingClock.remove(player.getName());
			// Affects only players online at the moment of the click.
			for(Player p : Bukkit.getServer().getOnlinePlayers()){
				if(p != player){
					// showPlayer and hidePlayer change only what this player sees; the others
					// still see them.
					player.showPlayer(p);
				}
			}
			MessageManager.getInstance().good(player, SettingsManager.getInstance().getMessages().getString("magicclock.disabled"));
		} else {
			usingClock.add(player.getName());
			for(Player p : Bukkit.getServer().getOnlinePlayers()){
				if(p != player){
					player.hidePlayer(p);
				}
			}
			MessageManager.getInstance().good(player, SettingsManager.getInstance().getMessages().getString("magicclock.enabled"));
		}
	}
}
