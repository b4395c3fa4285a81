/*
 * Records a player sender's current world, coordinates, pitch and yaw into the spawn configuration
 * and saves it; this is the location the hub command later teleports to.
 */
package cmds;

import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.SettingsManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Sethub implements CommandExecutor {
	
	public FileConfiguration spawnsettings = SettingsManager.getInstance().getSpawn();
	public FileConfiguration messagesettings = SettingsManager.getInstance().getMessages();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console senders have no location, so they get no_console and nothing is saved.
		if (!(sender instanceof Player)) {
			MessageManager.getInstance().severe(sender, messagesettings.getString("no_console"));
			return true;
		}
		Player player = (Player) sender;
		if (!player.hasPermission("magichub.sethub")) {
			MessageManager.getInstance().severe(sender, messagesettings.getString("no_permission"));
			return true;
		}
		// Each of the six keys is written at the root of the spawn configuration, and the hub
		// command requires all six before teleporting.
		spawnsettings.set("world", player.getLocation().getWorld().getName());
		spawnsettings.set("x", player.getLocation().getX());
		spawnsettings.set("y", player.getLocation().getY());
		spawnsettings.set("z", player.getLocation().getZ());
		spawnsettings.set("pitch", player.getLocation().getPitch());
		spawnsettings.set("yaw", player.getLocation().getYaw());
		
		// This save persists the values set above.
		SettingsManager.getInstance().saveSpawn();
		MessageManager.getInstance().good(player, messagesettings.getString("saved_hub"));
		return true;
	}

}
