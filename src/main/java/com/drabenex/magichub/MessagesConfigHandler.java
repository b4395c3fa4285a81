/*
 * Seeds default texts for two config files, the general messages and the join/leave messages, then
 * copies the defaults into each file and saves it. Both configs are taken from SettingsManager in
 * field initialisers when the singleton is created, so the settings must be set up before this
 * class is first touched. MainClass calls addDefaults during enable, right after
 * SettingsManager.setup.
 */
package com.drabenex.magichub;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class MessagesConfigHandler
{
	public static MessagesConfigHandler instance = new MessagesConfigHandler();
	
	public static MessagesConfigHandler getInstance()
	{
		return instance;
	}
	
	public FileConfiguration messagesettings = SettingsManager.getInstance().getMessages();
	public FileConfiguration joinmessagesettings = SettingsManager.getInstance().getJoinMessage();
	
	public void addDefaults()
	{
		messagesettings.addDefault("no_console", "Only players can execute this command!");
		messagesettings.addDefault("saved_hub", "The hub was set!");
		messagesettings.addDefault("lack_data", "Lack of data!");
		messagesettings.addDefault("tp_hub", "Teleporting you to the hub...");
		messagesettings.addDefault("no_permission", "You do not have permission!");
		messagesettings.addDefault("magicclock.enabled", "Magic Clock enabled!");
		messagesettings.addDefault("magicclock.disabled", "Magic Clock disabled!");
		messagesettings.addDefault("your_xp", "You currently have *xp*xp!");
		messagesettings.addDefault("reloaded_config", "Reloaded configuration!");
		messagesettings.addDefault("set_xp", "The XP was set!");
		messagesettings.addDefault("added_xp", "The XP was added!");
		messagesettings.addDefault("removed_xp", "The XP was removed!");	
		messagesettings.addDefault("not_enough_xp", "You do not have enough xp!");	
		messagesettings.addDefault("buy_xpstore", "You bought something from the xpstore!");
		// Keys already present in the messages file keep their values; only missing keys are
		// written when it is saved.
		SettingsManager.getInstance().getMessages().options().copyDefaults(true);
		SettingsManager.getInstance().saveMessages();
		
		joinmessagesettings.addDefault("join_message", "&0&l[&r&a&l+&r&0&l] &r&a*player*");
		joinmessagesettings.addDefault("leave_message", "&0&l[&r&c&l-&r&0&l] &r&c*player*");
		// chat_messages is a list, so several lines can be configured; the default has one.
		List<String> chat_messages = new ArrayList<String>();
		chat_messages.add("&bWelcome to &c&lSERVER&r&lNAME&r&b, *playerdisplayname*&b!");
		joinmessagesettings.addDefault("chat_messages", chat_messages);
		SettingsManager.getInstance().getJoinMessage().options().copyDefaults(true);
		// The join-message file is saved separately from the messages file, so each file gets only
		// its own defaults.
		SettingsManager.getInstance().saveJoinMessage();
	}
}
