/*
 * Checks a first start with no optional plug-ins: the logged Vault warning, the default contents
 * written to each YAML file, and the hub, sethub and broadcaster features. The class starts one
 * server on an emptied plugins folder and its tests share it, each with its own player.
 */
package com.drabenex.magichub;

import static com.drabenex.magichub.Host.file;
import static com.drabenex.magichub.Host.has;
import static com.drabenex.magichub.Host.hasNot;
import static com.drabenex.magichub.Host.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A first start, without Vault or TitleAPI. */
class EnableTest
{
	@BeforeAll
	static void start() throws Exception
	{
		Host.start();
	}
	
	@Test
	void firstStartWritesTheFilesAndItsCommandsWork() throws Exception
	{
		// Host.started holds what was printed while the server was built, which includes the
		// plug-in being enabled.
		has(Host.started, "MagicHub may not be fully working because Vault is not installed.");
		// These two files are only required to exist; the others are checked below by one default
		// key each.
		for (String name : new String[] {"spawn.yml", "players.yml"})
		{
			assertTrue(Files.exists(file(name)), name);
		}
		has(Files.readString(file("config.yml")), "walk_speed: 0.4", "hub_spawn_command_enabled: true");
		has(Files.readString(file("messages.yml")), "no_console: Only players can execute this command!");
		has(Files.readString(file("joinmessage.yml")), "leave_message:");
		has(Files.readString(file("scoreboard.yml")), "title: '&c&lServer&r&lName'");
		has(Files.readString(file("broadcaster.yml")), "interval: 30.0");
		has(Files.readString(file("serverselector.yml")), "      slot: 4");
		has(Files.readString(file("xpstore.yml")), "      xpprice: 5.0");
		has(Files.readString(file("playerinfo.yml")), "displayname: '&e&lPlayer Info'");
		
		has(run("console magichub"), "[console] §a[§bMagicHub§a]§e /magichub reload - Reload the plugin");
		// The first hub comes before any sethub and must answer Lack of data; the second comes
		// after moving away to 0 64 0 and must land back on 10 70 -5 with yaw 90.
		String out = run("join E1", "op E1", "cmd E1 hub", "moveto E1 10 70 -5 90 0", "cmd E1 sethub", "moveto E1 0 64 0 0 0", "cmd E1 hub", "show E1");
		has(out, "[E1] §a[§bMagicHub§a]§c Lack of data!", "[E1] §a[§bMagicHub§a]§a The hub was set!", "[E1] §a[§bMagicHub§a]§a Teleporting you to the hub...",
				"E1 in world 10.0 70.0 -5.0 yaw 90.0 pitch 0.0");
		// spawn.yml keeps the world by name and each coordinate and angle under its own key.
		has(Files.readString(file("spawn.yml")), "world: world", "x: 10.0", "y: 70.0", "z: -5.0", "pitch: 0.0", "yaw: 90.0");
	}
	
	@Test
	void hubCommandsRefuseTheConsoleAndPlayersWithoutPermission() throws Exception
	{
		// Both commands need a player sender; E2 below is a player but not op, so it is refused
		// for permission instead.
		has(run("console hub"), "[console] §a[§bMagicHub§a]§c Only players can execute this command!");
		has(run("console sethub"), "[console] §a[§bMagicHub§a]§c Only players can execute this command!");
		has(run("join E2", "cmd E2 hub"), "[E2] §a[§bMagicHub§a]§c You do not have permission!");
		has(run("cmd E2 sethub"), "[E2] §a[§bMagicHub§a]§c You do not have permission!");
	}
	
	@Test
	void broadcasterSendsEachIntervalUntilDisabled() throws Exception
	{
		// The test relies on 600 ticks covering at least one broadcast at the default interval;
		// which message is sent first is not fixed, so either one passes.
		String out = run("join E3", "tick 600");
		assertTrue(out.contains("[E3] §b§lExample broadcastmessage") || out.contains("[E3] §cAnother example!"), out);
		// Turning the broadcaster off takes effect only through reload, which must also stop the
		// broadcasts already scheduled.
		Host.edit("broadcaster.yml", "enabled: true", "enabled: false");
		hasNot(run("console magichub reload", "tick 600"), "[E3] §b§lExample broadcastmessage", "[E3] §cAnother example!");
	}
}
