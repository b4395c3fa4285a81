// Stand-in for Bukkit's Objective: a titled set of entries with scores, shown in a display slot.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class Objective {
	DisplaySlot displaySlot;
	private String displayName;
	private final Map<String, Score> scores = new LinkedHashMap<>();

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Score getScore(String entry) {
		// Fetched entries show as 0; Bukkit shows only set ones.
		return scores.computeIfAbsent(entry, e -> new Score());
	}

	/** The title, then the entries from the highest score down, as a sidebar shows them. */
	@Override
	public String toString() {
		StringJoiner text = new StringJoiner(" | ");
		text.add(displayName);
		scores.entrySet().stream().sorted((a, b) -> b.getValue().score - a.getValue().score)
				.forEach(e -> text.add(e.getValue().score + " " + e.getKey()));
		return text.toString();
	}
}
