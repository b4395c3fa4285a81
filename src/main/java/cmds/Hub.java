/*
 * Teleports a player sender to the hub location stored in the spawn configuration, provided they
 * hold the hub permission and all six location keys exist; otherwise an error message is sent.
 * Both configuration objects are fetched once, when the executor is created, and reused for every
 * command.
 */
package cmds;

import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Hub implements CommandExecutor {
	
	public FileConfiguration spawnsettings = SettingsManager.getInstance().getSpawn();
	public FileConfiguration messagesettings = SettingsManager.getInstance().getMessages();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			MessageManager.getInstance().severe(sender, messagesettings.getString("no_console"));
			// Returning true in every branch tells Bukkit the command was handled, so it never
			// prints the usage text.
			return true;
		}
		Player player = (Player) sender;
		if (!player.hasPermission("magichub.hub")) {
			MessageManager.getInstance().severe(sender, messagesettings.getString("no_permission"));
			return true;
		}
		// These are the six keys written by the sethub command; if any is missing the player gets
		// lack_data instead of a teleport.
		if(spawnsettings.contains("world") && spawnsettings.contains("x") && spawnsettings.contains("y") && spawnsettings.contains("z") && spawnsettings.contains("pitch") && spawnsettings.contains("yaw") ){
			// Location's constructor takes yaw before pitch, hence the argument order; both are
			// read as doubles and narrowed to float.
			Location loc = new Location(Bukkit.getServer().getWorld(spawnsettings.getString("world")), spawnsettings.getDouble("x"), spawnsettings.getDouble("y"), spawnsettings.getDouble("z"), (float)spawnsettings.getDouble("yaw"), (float)spawnsettings.getDouble("pitch"));
			player.teleport(loc);
			MessageManager.getInstance().good(player, messagesettings.getString("tp_hub"));
			return true;
		}else{
			MessageManager.getInstance().severe(sender, messagesettings.getString("lack_data"));
			return true;
		}
	}

}
