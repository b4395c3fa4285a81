/*
 * Handles the setxp subcommand, replacing a player's XP with a given amount: it checks permission
 * for player senders, validates the target name and amount, has the XP handler store the value,
 * and rebuilds the target's scoreboard before sending set_xp.
 */
package cmds;

import com.drabenex.magichub.CommandInfo;
import com.drabenex.magichub.GameCommand;
import com.drabenex.magichub.MessageManager;
import com.drabenex.magichub.ScoreBoardHandler;
import com.drabenex.magichub.SettingsManager;
import com.drabenex.magichub.XPHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Set the xp of a player", usage = "setxp <player> <amount>", aliases = { "setxp"})
public class Setxp extends GameCommand {
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if (sender instanceof Player) {

			Player player = (Player) sender;
			if (!player.hasPermission("magichub.setxp")) {
				MessageManager.getInstance().severe(player, SettingsManager.getInstance().getMessages().getString("no_permission"));
				return;
			}

		}
		// Needs exactly a player name and an amount; otherwise lack_data is sent and nothing else
		// runs.
		if (args.length != 2) {
			MessageManager.getInstance().severe(sender, SettingsManager.getInstance().getMessages().getString("lack_data"));
		} else {
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if(target == null){
				MessageManager.getInstance().severe(sender, SettingsManager.getInstance().getMessages().getString("lack_data"));
				return;
			}
			try {
				// Double.valueOf accepts forms like "100", "2.5" or "1e3"; "abc" throws
				// NumberFormatException, caught below before any scoreboard change.
				XPHandler.getInstance().setXP(target, Double.valueOf(args[1]));
			} catch (NumberFormatException ex) {
				MessageManager.getInstance().severe(sender, SettingsManager.getInstance().getMessages().getString("lack_data"));
				return;
			}
			if(Bukkit.getServer().getOnlinePlayers().contains(target)){
				// Delete then set, so the new scoreboard reflects the XP just stored.
				ScoreBoardHandler.getInstance().deleteScoreBoard(target);
				ScoreBoardHandler.getInstance().setScoreBoard(target);
			}
			MessageManager.getInstance().good(sender, SettingsManager.getInstance().getMessages().getString("set_xp"));
		}
		

	}

}
