/*
 * Launches a player in an enabled world who steps on a block of the configured launchpad_block
 * material. The launch keeps the look direction's horizontal part and replaces its height with
 * launchpad_height.
 */
package listeners;

import com.drabenex.magichub.SettingsManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Launchpad implements Listener{
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		Player player = e.getPlayer();
		// PHYSICAL covers stepping on a block such as a pressure plate, not clicks.
		if(e.getAction() != Action.PHYSICAL){ return; }
		if(!SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())){ return; }
		// valueOf throws if the configured name matches no Material constant exactly.
		if(e.getClickedBlock().getType() != Material.valueOf(SettingsManager.getInstance().getMainConfig().getString("launchpad_block"))){ return; }
		// The direction is not scaled: (0.5,-0.3,0.8) with height 1.5 becomes (0.5,1.5,0.8).
		player.setVelocity(player.getLocation().getDirection().setY(SettingsManager.getInstance().getMainConfig().getDouble("launchpad_height")));
	}
}
