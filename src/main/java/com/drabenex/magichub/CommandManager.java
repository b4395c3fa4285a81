/*
 * Routes the plugin's command to one of four subcommand objects by matching the first argument,
 * ignoring case, against each class's CommandInfo aliases. It then passes the remaining arguments
 * on. With no arguments, or no match, it lists every subcommand's usage instead.
 */
package com.drabenex.magichub;

import cmds.Addxp;
import cmds.Reload;
import cmds.Removexp;
import cmds.Setxp;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandManager implements CommandExecutor
{
	private ArrayList<GameCommand> cmds = new ArrayList<GameCommand>();
	
	public CommandManager()
	{
		cmds.add(new Addxp());
		cmds.add(new Removexp());
		cmds.add(new Setxp());
		cmds.add(new Reload());
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (args.length > 0)
		{
			for (GameCommand gcmd : cmds)
			{
				// Each registered class must carry CommandInfo, or getAnnotation gives null and
				// this throws.
				for (String alias : gcmd.getClass().getAnnotation(CommandInfo.class).aliases())
				{
					if (alias.equalsIgnoreCase(args[0]))
					{
						// The alias is dropped: for args {"x","a","b"} the matched subcommand gets
						// {"a","b"}.
						gcmd.onCommand(sender, Arrays.copyOfRange(args, 1, args.length));
						return true;
					}
				}
			}
		}
		// Returning true below keeps Bukkit from also printing the plugin.yml usage.
		for (GameCommand gcmd : cmds)
		{
			CommandInfo info = gcmd.getClass().getAnnotation(CommandInfo.class);
			MessageManager.getInstance().info(sender, "/" + label + " " + info.usage() + " - " + info.description());
		}
		return true;
	}
}
