/*
 * Base type for a command handler given its sender and argument words.
 */
package com.drabenex.magichub;

import org.bukkit.command.CommandSender;

public abstract class GameCommand
{
	public abstract void onCommand(CommandSender sender, String[] args);
}
