/*
 * Formats chat feedback. Each method sends the configured prefix, then a colour for the kind of
 * message (red for severe, yellow for info, green for good, aqua for msg), a space and the text,
 * to one player, one sender or, through msg, everyone online.
 */
package com.drabenex.magichub;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageManager
{
	public static MessageManager instance = new MessageManager();
	public static MessageManager getInstance()
	{
		return instance;
	}
	
	/**
	 * The prefix is read and colour-translated once, when the class first loads, so
	 * SettingsManager must be set up by then, and later edits to message_prefix do not reach this
	 * field.
	 */
	public String prefix = ChatColor.translateAlternateColorCodes('&', SettingsManager.getInstance().getMainConfig().getString("message_prefix"));
	
	public void severe(Player player, String string)
	{
		player.sendMessage(prefix+ChatColor.RED+" "+string);
	}
	
	public void info(Player player, String string)
	{
		player.sendMessage(prefix+ChatColor.YELLOW+" "+string);
	}
	
	public void good(Player player, String string)
	{
		player.sendMessage(prefix+ChatColor.GREEN+" "+string);
	}
	
	public void severe(CommandSender sender, String string)
	{
		sender.sendMessage(prefix+ChatColor.RED+" "+string);
	}
	
	public void info(CommandSender sender, String string)
	{
		sender.sendMessage(prefix+ChatColor.YELLOW+" "+string);
	}
	
	public void good(CommandSender sender, String string)
	{
		sender.sendMessage(prefix+ChatColor.GREEN+" "+string);
	}
	
	public void msg(String string)
	{
		for(Player player : Bukkit.getServer().getOnlinePlayers())
		{
			player.sendMessage(prefix+ChatColor.AQUA+" "+string);
		}
	}
}
