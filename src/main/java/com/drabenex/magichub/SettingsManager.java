/*
 * Holds the plug-in's YAML configurations, one per file in its data folder, behind one static
 * instance that other code reaches through getInstance. setup must run first: it makes the data
 * folder and loads each file into a FileConfiguration, creating an empty file where none exists;
 * until then the getters return null. Callers may keep the objects the getters return, so the
 * reload methods read into those same objects instead of replacing them, while the save methods
 * write an object's current values back to its file. Failures to create, save or reload a file are
 * printed, not thrown.
 */
package com.drabenex.magichub;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SettingsManager
{
	/**
	 * Created when the class loads and shared by every caller of getInstance.
	 */
	static SettingsManager instance = new SettingsManager();
	
	public static SettingsManager getInstance()
	{
		return instance;
	}
	
	/**
	 * Set by setup to the plug-in's data folder; every file name below is resolved inside it.
	 */
	File folder;
	/**
	 * Each field is loaded from the file with its name plus .yml, except mainconfig, which comes
	 * from config.yml.
	 */
	FileConfiguration mainconfig, messages, joinmessage, players, scoreboard, spawn, serverselector, playerinfo, xpstore, broadcaster;
	
	public void setup(Plugin p)
	{
		folder = p.getDataFolder();
		// The result of mkdirs is not checked, so a failure here only shows as the create errors
		// that load prints.
		if (!folder.exists())
		{
			folder.mkdirs();
		}
		mainconfig = load("config.yml");
		messages = load("messages.yml");
		joinmessage = load("joinmessage.yml");
		players = load("players.yml");
		scoreboard = load("scoreboard.yml");
		spawn = load("spawn.yml");
		serverselector = load("serverselector.yml");
		playerinfo = load("playerinfo.yml");
		xpstore = load("xpstore.yml");
		broadcaster = load("broadcaster.yml");
	}
	
	/**
	 * Makes sure the file exists, then parses it; createNewFile creates only when the file is
	 * absent, so an existing file's contents are kept.
	 */
	private FileConfiguration load(String name)
	{
		File file = new File(folder, name);
		try
		{
			file.createNewFile();
		}
		catch (IOException e)
		{
			System.out.println("[MagicHub] Could not create " + name + ": " + e.getMessage());
		}
		// loadConfiguration logs parse errors and returns a blank configuration instead of
		// throwing, so even a file that could not be created gives a usable object.
		return YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * Overwrites the named file with the object's current values.
	 */
	private void save(FileConfiguration config, String name)
	{
		try
		{
			config.save(new File(folder, name));
		}
		catch (IOException e)
		{
			System.out.println("[MagicHub] Could not save " + name + ": " + e.getMessage());
		}
	}
	
	//Rereads the file into the same object, so that those who keep it see the new values.
	private void reload(FileConfiguration config, String name)
	{
		try
		{
			// Both exceptions are only printed, so callers cannot tell the file failed to parse
			// and go on with whatever values the object then holds.
			config.load(new File(folder, name));
		}
		catch (IOException | InvalidConfigurationException e)
		{
			System.out.println("[MagicHub] Could not reload " + name + ": " + e.getMessage());
		}
	}
	
	/**
	 * Each file has a getter for the shared object plus save and reload bound to the matching file
	 * name; a new file needs all three and a load line in setup.
	 */
	public FileConfiguration getMainConfig() { return mainconfig; }
	public void saveMainConfig() { save(mainconfig, "config.yml"); }
	public void reloadMainConfig() { reload(mainconfig, "config.yml"); }
	
	public FileConfiguration getMessages() { return messages; }
	public void saveMessages() { save(messages, "messages.yml"); }
	public void reloadMessages() { reload(messages, "messages.yml"); }
	
	public FileConfiguration getJoinMessage() { return joinmessage; }
	public void saveJoinMessage() { save(joinmessage, "joinmessage.yml"); }
	public void reloadJoinMessage() { reload(joinmessage, "joinmessage.yml"); }
	
	public FileConfiguration getPlayers() { return players; }
	public void savePlayers() { save(players, "players.yml"); }
	public void reloadPlayers() { reload(players, "players.yml"); }
	
	public FileConfiguration getScoreBoard() { return scoreboard; }
	public void saveScoreBoard() { save(scoreboard, "scoreboard.yml"); }
	public void reloadScoreBoard() { reload(scoreboard, "scoreboard.yml"); }
	
	public FileConfiguration getSpawn() { return spawn; }
	public void saveSpawn() { save(spawn, "spawn.yml"); }
	public void reloadSpawn() { reload(spawn, "spawn.yml"); }
	
	public FileConfiguration getServerSelector() { return serverselector; }
	public void saveServerSelector() { save(serverselector, "serverselector.yml"); }
	public void reloadServerSelector() { reload(serverselector, "serverselector.yml"); }
	
	public FileConfiguration getPlayerInfo() { return playerinfo; }
	public void savePlayerInfo() { save(playerinfo, "playerinfo.yml"); }
	public void reloadPlayerInfo() { reload(playerinfo, "playerinfo.yml"); }
	
	public FileConfiguration getXPStore() { return xpstore; }
	public void saveXPStore() { save(xpstore, "xpstore.yml"); }
	public void reloadXPStore() { reload(xpstore, "xpstore.yml"); }
	
	public FileConfiguration getBroadcaster() { return broadcaster; }
	public void saveBroadcaster() { save(broadcaster, "broadcaster.yml"); }
	public void reloadBroadcaster() { reload(broadcaster, "broadcaster.yml"); }
}
