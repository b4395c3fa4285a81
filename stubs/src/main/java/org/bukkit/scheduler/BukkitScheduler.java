// Stand-in for Bukkit's BukkitScheduler: repeating tasks, run as the stand-in server lets ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		final Runnable run;
		final long period;
		long next;

		Task(Runnable run, long next, long period) {
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, now + delay, period));
		return tasks.size();
	}

	/** Lets ticks pass one by one, running each task whose time has come. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			now++;
			for (Task task : tasks) {
				if (task.next <= now) {
					task.next = now + task.period;
					try {
						task.run.run();
					} catch (RuntimeException e) {
						Server.report("a scheduled task", e);
					}
				}
			}
		}
	}
}
