/*
 * Drives the /magichub subcommands and reload through the console, checking the chat replies, the
 * player's sidebar and the YAML files on disk. One server is started for the whole class, so each
 * test uses its own player name to keep its state apart.
 */
package com.drabenex.magichub;

import static com.drabenex.magichub.Host.edit;
import static com.drabenex.magichub.Host.file;
import static com.drabenex.magichub.Host.has;
import static com.drabenex.magichub.Host.hasNot;
import static com.drabenex.magichub.Host.run;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest
{
	@BeforeAll
	static void start() throws Exception
	{
		Host.start();
	}
	
	@Test
	void xpCommandsChangeTheXPAndTheSidebar() throws Exception
	{
		// The sidebar line >>> §a§l followed by a number carries the XP, which these steps move
		// from 12.5 to 10.0 to 40.0.
		has(run("join C1", "console magichub addxp C1 12.5", "show C1"), "[console] §a[§bMagicHub§a]§a The XP was added!", ">>> §a§l12.5 |");
		// REMXP in capitals still works, so the subcommand name is matched ignoring case.
		has(run("console magichub REMXP C1 2.5", "show C1"), "The XP was removed!", ">>> §a§l10.0 |");
		has(run("console magichub setxp C1 40", "show C1"), "The XP was set!", ">>> §a§l40.0 |");
		has(run("console magichub addxp C1"), "[console] §a[§bMagicHub§a]§c Lack of data!");
		// An unknown player, a missing amount and an amount that is not a number must each give
		// Lack of data and leave the XP at 40.0; hasNot also checks that none ended in an
		// exception reported by the server.
		String out = run("console magichub addxp Nobody 5", "console magichub remxp C1 abc", "console magichub setxp Nobody 5", "console magichub setxp C1 ten", "show C1");
		has(out, "[console] §a[§bMagicHub§a]§c Lack of data!", ">>> §a§l40.0 |");
		hasNot(out, "error in", "The XP was");
		// Without permission even a player setting his own XP is refused, and it stays 40.0.
		has(run("cmd C1 magichub setxp C1 5", "show C1"), "[C1] §a[§bMagicHub§a]§c You do not have permission!", ">>> §a§l40.0 |");
		has(run("console magichub nothing"), "/magichub addxp <player> <amount> - Add xp to a player", "/magichub removexp <player> <amount> - Remove xp from a player",
				"/magichub setxp <player> <amount> - Set the xp of a player", "/magichub reload - Reload the plugin");
	}
	
	@Test
	void xpIsSavedToPlayersYmlAndReadBack() throws Exception
	{
		// The edit below needs players.yml to contain C2: 7.5 by now, so the value must be written
		// at quit or within these 6000 ticks.
		run("join C2", "console magichub setxp C2 7.5", "quit C2", "tick 6000");
		edit("players.yml", "C2: 7.5", "C2: 9.5");
		// reload must reread players.yml so that the hand-edited 9.5 replaces the 7.5 held in
		// memory.
		has(run("console magichub reload", "join C2", "show C2"), ">>> §a§l9.5 |");
	}
	
	@Test
	void reloadRereadsTheFilesThatOthersKeep() throws Exception
	{
		// sethub stores 1 65 1 in spawn.yml, which the edits below then change by hand.
		run("join C3", "op C3", "moveto C3 1 65 1 0 0", "cmd C3 sethub");
		edit("messages.yml", "Teleporting you to the hub...", "Off to the hub");
		edit("scoreboard.yml", "'&c&lServer&r&lName'", "'&e&lHub'");
		edit("broadcaster.yml", "'&b&lExample broadcastmessage'", "Edited");
		edit("broadcaster.yml", "'&cAnother example!'", "Edited");
		// Moving the stored hub from x 1.0 to 2.0 lets the teleport after reload prove that
		// spawn.yml was reread.
		edit("spawn.yml", "x: 1.0", "x: 2.0");
		// tick 600 lets the sidebar and broadcaster run with the reloaded text, and the last
		// sethub at 4 66 4 must overwrite the edited spawn.yml.
		String out = run("console magichub reload", "show C3", "tick 600", "cmd C3 hub", "show C3", "moveto C3 4 66 4 0 0", "cmd C3 sethub");
		has(out, "sidebar: §e§lHub |", "[C3] §a[§bMagicHub§a]§a Off to the hub", "C3 in world 2.0 65.0 1.0", "[C3] Edited");
		has(Files.readString(file("spawn.yml")), "x: 4.0");
		// A broken messages.yml must be logged on reload while the command still reports success
		// and the earlier edited message stays in use.
		Files.writeString(file("messages.yml"), "a: [");
		has(run("console magichub reload", "cmd C3 hub"), "[MagicHub] Could not reload messages.yml", "[console] §a[§bMagicHub§a]§a Reloaded configuration!", "[C3] §a[§bMagicHub§a]§a Off to the hub");
	}
}
