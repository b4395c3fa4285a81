/*
 * Keeps players in the worlds listed under enabled_world from getting hungry or taking damage,
 * unless allowfoodlose or allowdamage turns that protection off. Both handlers ignore entities
 * that are not players, then cancel the event and set the food level back to 20.
 */
package listeners;

import com.drabenex.magichub.SettingsManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class HubEvents implements Listener{
	
	@EventHandler
	public void onFoodLose(FoodLevelChangeEvent e){
		if(!(e.getEntity() instanceof Player)) return;
	// This check runs before the world lookup, so a true setting lets every food change through in
	// all worlds.
	if(SettingsManager.getInstance().getMainConfig().getBoolean("allowfoodlose")){ return; }
		Player player = (Player) e.getEntity();
		if(SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())){
			player.setFoodLevel(20);
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e){
		if(!(e.getEntity() instanceof Player)) return;
	if(SettingsManager.getInstance().getMainConfig().getBoolean("allowdamage")){ return; }
		Player player = (Player) e.getEntity();
		if(SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())){
			player.setFoodLevel(20);
			e.setCancelled(true);
		}
	}
}
