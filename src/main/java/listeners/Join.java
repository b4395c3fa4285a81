/*
 * Prepares a player who joins. In an enabled world it stores and then clears their inventory. It
 * then sets up XP, sends the configured chat lines and an optional title, may teleport the player
 * to the saved spawn and rewrites the public join message. In an enabled world it also applies the
 * walk speed and a scoreboard. Every setting is read from SettingsManager on each join, except the
 * spawn file, which is captured once. Leave and WorldChange give back the inventory stored here.
 */
package listeners;

import com.drabenex.magichub.PlayerInventoryManager;
import com.drabenex.magichub.ScoreBoardHandler;
import com.drabenex.magichub.SettingsManager;
import com.drabenex.magichub.XPHandler;
import com.connorlinfoot.titleapi.TitleAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener{
	
	/**
	 * Read once when the listener is built, so this handler keeps using that same
	 * FileConfiguration object and does not fetch it again on each join.
	 */
	public FileConfiguration spawnsettings = SettingsManager.getInstance().getSpawn();
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player player = e.getPlayer();
		//Storing inventory.. 
		if(SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())){
			// The inventory must be stored before the clear on the next line; in the other order
			// an empty inventory would be saved.
			PlayerInventoryManager.getInstance().storeInventory(player, player.getInventory());
			//Clearing inventory..
			player.getInventory().clear();
		}
		//XP Handling
		XPHandler.getInstance().setup(player);
		//Sending the messages..
		if(SettingsManager.getInstance().getMainConfig().getBoolean("chat_message_true")){
			for(String message : SettingsManager.getInstance().getJoinMessage().getStringList("chat_messages")){
				if(message.contains("*playerdisplayname*")){
					message = message.replace("*playerdisplayname*", player.getDisplayName());
				}
				if(message.contains("*player*")){
					message = message.replace("*player*", player.getName());
				}
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
			}
		}
		//TitleAPI
		if(SettingsManager.getInstance().getMainConfig().getBoolean("join_title.enabled") && Bukkit.getServer().getPluginManager().getPlugin("TitleAPI") != null){
			// The config gives fadeIn, stay and fadeOut in seconds, and each is multiplied by 20
			// to get server ticks; for example 1, 3 and 1 become 20, 60 and 20 ticks. The title is
			// only sent when the TitleAPI plugin is loaded.
			TitleAPI.sendTitle(player, SettingsManager.getInstance().getMainConfig().getInt("join_title.fadeIn") * 20,
					SettingsManager.getInstance().getMainConfig().getInt("join_title.stay") * 20,
					SettingsManager.getInstance().getMainConfig().getInt("join_title.fadeOut") * 20,
					ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getMainConfig().getString("join_title.text")),
					ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getMainConfig().getString("join_title.subtext")));
		}
		//Teleporting the player to the Spawn if tp_spawn_join is true..
		if(SettingsManager.getInstance().getMainConfig().getBoolean("tp_spawn_join") && spawnsettings.contains("world") && spawnsettings.contains("x") && spawnsettings.contains("y") && spawnsettings.contains("z") && spawnsettings.contains("pitch") && spawnsettings.contains("yaw")){
			// The Location is built only when all six spawn keys exist, and the world name is
			// looked up at join time. Yaw and pitch are stored as doubles and narrowed to float,
			// as Location expects.
			Location loc = new Location(Bukkit.getServer().getWorld(spawnsettings.getString("world")),
					spawnsettings.getDouble("x"), spawnsettings.getDouble("y"), spawnsettings.getDouble("z"), (float) spawnsettings.getDouble("yaw"), (float) spawnsettings.getDouble("pitch"));
			player.teleport(loc);
		}
		//Java JoinServer Message.
		String join_message = SettingsManager.getInstance().getJoinMessage().getString("join_message");
		if(join_message.contains("*playerdisplayname*")){
			join_message = join_message.replace("*playerdisplayname*", player.getDisplayName());
		}
		if(join_message.contains("*player*")){
			join_message = join_message.replace("*player*", player.getName());
		}
		// & colour codes are translated after the tokens are replaced, so any & codes inside a
		// player's display name are translated as well.
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', join_message));
		//OtherStuff...
		if(SettingsManager.getInstance().getMainConfig().getStringList("enabled_world").contains(player.getWorld().getName())){
			player.setWalkSpeed((float) SettingsManager.getInstance().getMainConfig().getDouble("walk_speed"));
			ScoreBoardHandler.getInstance().setScoreBoard(player);
		}
	}
}
