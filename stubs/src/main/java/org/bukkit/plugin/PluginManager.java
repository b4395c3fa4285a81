// Stand-in for Bukkit's PluginManager: the loaded plug-ins, and the events handed to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins;
	private final List<Entry<Listener, Method>> handlers = new ArrayList<>();

	public PluginManager(Map<String, Plugin> plugins) {
		this.plugins = plugins;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
	}

	/** Calls the handlers for the event's type in the order they were registered; one that throws is reported. */
	public <T extends Event> T callEvent(T event) {
		for (Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (InvocationTargetException e) {
					Server.report(event.getClass().getSimpleName() + " in " + handler.getKey().getClass().getName(), e.getCause());
				} catch (IllegalAccessException e) {
					Server.report(event.getClass().getSimpleName(), e);
				}
			}
		}
		return event;
	}
}
