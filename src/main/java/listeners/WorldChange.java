/*
 * Keeps the hub setup in step when a player moves between worlds. Entering an enabled world from
 * outside stores and clears the inventory, and then walk speed, the scoreboard and the three hub
 * items are applied. Moving between two enabled worlds applies these again without storing the
 * inventory. Moving to a world outside the list undoes the hub setup and gives back the stored
 * inventory.
 */
package listeners;

import com.drabenex.magichub.PlayerInventoryManager;
import com.drabenex.magichub.ScoreBoardHandler;
import com.drabenex.magichub.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class WorldChange implements Listener{
	
	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent e){
		Player player = e.getPlayer();
		if(SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())){ 
			//Storing the inventory of a player who comes from outside the hub..
			if(!SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(e.getFrom().getName())){
				PlayerInventoryManager.getInstance().storeInventory(player, player.getInventory());
				player.getInventory().clear();
			}
			player.setWalkSpeed((float) SettingsManager.getInstance().getMainConfig().getDouble("walk_speed"));
			ScoreBoardHandler.getInstance().setScoreBoard(player);
			ServerSelector.getInstance().giveServerSelector(player);
			MagicClock.getInstance().giveMagicClock(player);
			PlayerInfo.getInstance().givePlayerInfo(player);
		} else if(SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(e.getFrom().getName())){
			// 0.2 is the server's default walk speed, which replaces the configured walk_speed.
			player.setWalkSpeed(0.2F);
			ScoreBoardHandler.getInstance().deleteScoreBoard(player);
			//MagicClock..
			if(MagicClock.getInstance().usingClock.contains(e.getPlayer().getName())){
				MagicClock.getInstance().usingClock.remove(e.getPlayer().getName());
				for(Player p : Bukkit.getServer().getOnlinePlayers()){
					if(p != e.getPlayer()){
						e.getPlayer().showPlayer(p);
					}
				}
			}
			// The hub items are cleared first and the stored items restored. The stored entries
			// are removed only afterwards, because getContents and getArmorContents read them.
			player.getInventory().clear();
			player.getInventory().setContents(PlayerInventoryManager.getInstance().getContents(player));
			player.getInventory().setArmorContents(PlayerInventoryManager.getInstance().getArmorContents(player));
			PlayerInventoryManager.getInstance().removeContents(player);
			PlayerInventoryManager.getInstance().removeArmorContents(player);
		}
	}

}
