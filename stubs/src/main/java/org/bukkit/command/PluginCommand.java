// Stand-in for Bukkit's PluginCommand: a command of plugin.yml, its aliases and its executor.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
	private final String name;
	private final List<String> aliases;
	private CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean matches(String label) {
		return name.equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// No executor gives false; Bukkit falls back to the plugin.
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
