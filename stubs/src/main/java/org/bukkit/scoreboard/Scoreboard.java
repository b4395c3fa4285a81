// Stand-in for Bukkit's Scoreboard: a player's objectives.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	/** The sidebar objective, or nothing. */
	@Override
	public String toString() {
		return objectives.stream().filter(o -> o.displaySlot == DisplaySlot.SIDEBAR).map(Objective::toString).findFirst().orElse("");
	}
}
