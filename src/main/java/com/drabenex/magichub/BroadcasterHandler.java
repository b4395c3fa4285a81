/*
 * Holds the ordered broadcast messages from the broadcaster configuration and hands them out in
 * rotation with colours translated; addDefaults seeds that configuration and refreshes the list.
 */
package com.drabenex.magichub;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class BroadcasterHandler {

	static BroadcasterHandler instance = new BroadcasterHandler();

	public static BroadcasterHandler getInstance() {
		return instance;
	}
	
	public int broadcastmessagenumber = 0;
	/**
	 * Read when the class initialises, so the broadcaster configuration must be loadable by then.
	 */
	public List<String> broadcastmessages = SettingsManager.getInstance().getBroadcaster().getStringList("messages");

	public void addDefaults() {
		SettingsManager.getInstance().getBroadcaster().addDefault("enabled", true);
		SettingsManager.getInstance().getBroadcaster().addDefault("interval", 30.0);
		List<String> messages = new ArrayList<>();
		messages.add("&b&lExample broadcastmessage");
		messages.add("&cAnother example!");
		SettingsManager.getInstance().getBroadcaster().addDefault("messages", messages);
		// Defaults are copied into the file for missing keys, so the list re-read below holds the
		// examples on first run.
		SettingsManager.getInstance().getBroadcaster().options().copyDefaults(true);
		SettingsManager.getInstance().saveBroadcaster();
		broadcastmessages = SettingsManager.getInstance().getBroadcaster().getStringList("messages");
	}
	
	public String broadcast(){
		// The index advances before reading, so with two messages the first call returns index 1
		// and the next wraps from 2 to 0.
		broadcastmessagenumber++;
		if(broadcastmessagenumber >= broadcastmessages.size()){
			broadcastmessagenumber = 0;
		}
		return ChatColor.translateAlternateColorCodes('&', broadcastmessages.get(broadcastmessagenumber));
	}

}
