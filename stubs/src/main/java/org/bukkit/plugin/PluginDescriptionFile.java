// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says (name, main class, commands and their aliases).
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public class PluginDescriptionFile {
	private final String name;
	public final String main;
	public final Map<String, PluginCommand> commands = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(Map<String, Object> yml) {
		// A missing name or main gives null here; Bukkit rejects such a plugin.yml.
		name = (String) yml.get("name");
		main = (String) yml.get("main");
		((Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of())).forEach((command, keys) ->
				commands.put(command, new PluginCommand(command, (List<String>) keys.getOrDefault("aliases", List.of()))));
	}

	public String getName() {
		return name;
	}
}
