/*
 * Reloads every settings file, then refreshes the state built from them: each online player's
 * scoreboard and the broadcaster's cached message list, and finally confirms to the sender.
 * Console senders skip the permission check.
 */
package cmds;

import com.drabenex.magichub.BroadcasterHandler;
import com.drabenex.magichub.CommandInfo;
import com.drabenex.magichub.GameCommand;
import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.ScoreBoardHandler;
import com.drabenex.magichub.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Reload the plugin", usage = "reload", aliases = { "reload", "rel"})
public class Reload extends GameCommand {

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if (sender instanceof Player) {

			Player player = (Player) sender;
			if (!player.hasPermission("magichub.reload")) {
				MessageManager.getInstance().severe(player, SettingsManager.getInstance().getMessages().getString("no_permission"));
				return;
			}

		}
		// All configurations are reloaded first so the scoreboard and broadcaster steps below read
		// the new values.
		SettingsManager.getInstance().reloadBroadcaster();
		SettingsManager.getInstance().reloadMainConfig();
		SettingsManager.getInstance().reloadJoinMessage();
		SettingsManager.getInstance().reloadMessages();
		SettingsManager.getInstance().reloadPlayers();
		SettingsManager.getInstance().reloadScoreBoard();
		SettingsManager.getInstance().reloadSpawn();
		SettingsManager.getInstance().reloadServerSelector();
		SettingsManager.getInstance().reloadPlayerInfo();
		SettingsManager.getInstance().reloadXPStore();
		
		for(Player p:Bukkit.getServer().getOnlinePlayers()){
			// Deleting before setting replaces each scoreboard rather than keeping the one built
			// from the old configuration.
			ScoreBoardHandler.getInstance().deleteScoreBoard(p);
			ScoreBoardHandler.getInstance().setScoreBoard(p);
		}
		
		BroadcasterHandler.getInstance().broadcastmessages.clear();
		// The broadcaster keeps its current index; if the new list is shorter, the next broadcast
		// wraps, e.g. index 4 with two messages advances to 5, which is at least 2, so it resets
		// to 0.
		BroadcasterHandler.getInstance().broadcastmessages = SettingsManager.getInstance().getBroadcaster().getStringList("messages");

		MessageManager.getInstance().good(sender, SettingsManager.getInstance().getMessages().getString("reloaded_config"));
	}

}
