/*
 * Cancels inventory clicks by players standing in any world listed under enabled_world.
 */
package listeners;

import com.drabenex.magichub.SettingsManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryEvents implements Listener{
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		if(!(e.getWhoClicked() instanceof Player)) return;
		// A true inventorymoveitem.enable turns the lock off everywhere, so the world check is
		// skipped.
		if(SettingsManager.getInstance().getMainConfig().getBoolean("inventorymoveitem.enable")){ return; }
		Player player = (Player) e.getWhoClicked();
		if(SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())){
			e.setCancelled(true);
		}
	}
}
