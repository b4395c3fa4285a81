/*
 * When a player quits, sets the public leave message from the join message file, with *player* and
 * *playerdisplayname* filled in and & colour codes translated. If the player quits from an enabled
 * world, the contents and armour that Join or WorldChange stored are written back into the
 * inventory.
 */
package listeners;

import com.drabenex.magichub.PlayerInventoryManager;
import com.drabenex.magichub.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Leave implements Listener{

	public FileConfiguration spawnsettings = SettingsManager.getInstance().getSpawn();
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		Player player = e.getPlayer();
		//Sending Java leave_message..
		String leave_message = SettingsManager.getInstance().getJoinMessage().getString("leave_message");
		if(leave_message.contains("*playerdisplayname*")){ leave_message = leave_message.replace("*playerdisplayname*", player.getDisplayName()); }
		if(leave_message.contains("*player*")){ leave_message = leave_message.replace("*player*", player.getName()); }
		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', leave_message));
		//OtherStuff..
		if(SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())){
			//Getting and giving inventory content back
			player.getInventory().setContents(PlayerInventoryManager.getInstance().getContents(player));
			// Armour is set in a separate call after the main contents, in the same order that
			// WorldChange uses when it restores the inventory.
			player.getInventory().setArmorContents(PlayerInventoryManager.getInstance().getArmorContents(player));
		}
	}
	
}
