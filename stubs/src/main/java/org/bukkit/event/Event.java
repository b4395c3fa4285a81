// Stand-in for Bukkit's Event (with Cancellable's flag): what the server hands to the plug-in's handlers.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
