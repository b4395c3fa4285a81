// Stand-in for Bukkit's JavaPlugin: the base of MagicHub's main class; it reads what plugin.yml says from the server that loaded it.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return getServer().description;
	}

	@Override
	public File getDataFolder() {
		return new File("plugins", getDescription().getName());
	}

	public PluginCommand getCommand(String name) {
		// Looks up the exact declared name; Bukkit lowercases it first.
		return getDescription().commands.get(name);
	}
}
