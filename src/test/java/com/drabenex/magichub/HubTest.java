/*
 * Exercises the hub items and the hub-world rules, changing settings by writing straight into the
 * shared in-memory configurations of SettingsManager instead of editing files. Such changes last
 * for the rest of the class, so the toggles of inventorymoveitem.enable, doublejump.enable and
 * enabled_world are set back at the end of the test that changes them, and each test uses its own
 * players.
 */
package com.drabenex.magichub;

import static com.drabenex.magichub.Host.has;
import static com.drabenex.magichub.Host.hasNot;
import static com.drabenex.magichub.Host.run;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The hub items' menus, movement and protection. */
class HubTest
{
	@BeforeAll
	static void start() throws Exception
	{
		Host.start();
	}
	
	@Test
	void serverSelectorRunsTheItemsCommandsAndConnectsThroughBungeeCord() throws Exception
	{
		// Using slot 3, the compass, opens the selector, and raw slot 4 is the Survival entry,
		// whose configured commands are issued as the player.
		has(run("join H1", "use H1 3", "click H1 4"), "H1 issued server command: /warp Survival", "H1 issued server command: /say Hello");
		// Adding a bungeeserver makes the same click also send a Connect message on the BungeeCord
		// channel.
		SettingsManager.getInstance().getServerSelector().set("serverselector.itemsinselector.Survival.bungeeserver", "Survival");
		has(run("use H1 3", "show H1"), "open: §5§lTravel: 0 STAINED_GLASS_PANE, ", ", 4 GRASS:1 \"§b§lSurvival\" [§cClick here, §cto go to, §b§lSurvival§r§c!], ");
		has(run("click H1 4", "show H1"), "/warp Survival", "[H1 -> BungeeCord] Connect Survival", "open: none");
		SettingsManager.getInstance().getMainConfig().set("inventorymoveitem.enable", true);
		// Raw slots 40 and 36 lie past the selector in the player's own inventory; with moving
		// allowed they must still not trigger the Survival entry, and the watch and compass must
		// stay.
		String out = run("use H1 3", "click H1 40", "use H1 3", "click H1 36", "show H1");
		hasNot(out, "/warp Survival");
		has(out, "items: 0 WATCH, 3 COMPASS");
		SettingsManager.getInstance().getMainConfig().set("inventorymoveitem.enable", false);
	}
	
	@Test
	void playerInfoShowsTheXPOpensTheStoreAndCloses() throws Exception
	{
		// closeInvIcons adds the barrier at slot 0, and moving the XP icon to slot 15 is seen in
		// the menu listing.
		SettingsManager.getInstance().getPlayerInfo().set("closeInvIcons.enable", true);
		SettingsManager.getInstance().getPlayerInfo().set("xpinfo.slot", 15);
		has(run("join H2", "console magichub setxp H2 3", "use H2 8", "show H2"), "open: §e§lPlayer Info: 0 BARRIER \"§c§lClose inventory\", ",
				"11 GOLD_INGOT \"§e§lXPStore\", 15 EXP_BOTTLE \"§a§lXP:\" [§cYour xp:, §a3.0]");
		SettingsManager.getInstance().getMainConfig().set("inventorymoveitem.enable", true);
		// Raw slot 62 lands in the player's own inventory; even with moving allowed the hub items
		// stay and the menu stays open.
		has(run("click H2 62", "show H2"), "items: 0 WATCH, 3 COMPASS \"§5§lTravel\", 8 SKULL_ITEM", "open: §e§lPlayer Info: 0 BARRIER");
		SettingsManager.getInstance().getMainConfig().set("inventorymoveitem.enable", false);
		// Clicking the XP icon prints the balance and closes the menu.
		has(run("click H2 15", "show H2"), "[H2] §a[§bMagicHub§a]§a You currently have 3.0xp!", "open: none");
		has(run("use H2 8", "click H2 11", "show H2"), "open: §e§lXPStore: 4 SIGN:1 \"§b§lSend a message\"");
		has(run("use H2 8", "click H2 26", "show H2"), "open: none");
	}
	
	@Test
	void xpStoreSellsOnlyForEnoughXP() throws Exception
	{
		// At 4 XP the item in store slot 4 is refused; at 7 it is sold and 5 is taken, leaving
		// 2.0, since the default xpprice of 5.0 lies between.
		String out = run("join H3", "console magichub setxp H3 4", "use H3 8", "click H3 11", "click H3 4", "show H3");
		has(out, "[H3] §a[§bMagicHub§a]§c You do not have enough xp!", ">>> §a§l4.0 |");
		hasNot(out, "/say Test");
		out = run("console magichub setxp H3 7", "use H3 8", "click H3 11", "click H3 4", "show H3");
		// A purchase issues one command as the player and one as the console, with the & colour
		// codes left as they are.
		has(out, "H3 issued server command: /say Test", "CONSOLE issued server command: /msg H3 &bTest message!",
				"[H3] §a[§bMagicHub§a]§a You bought something from the xpstore!", ">>> §a§l2.0 |");
	}
	
	@Test
	void doubleJumpLaunchesAlongTheFacingDirectionUnlessDisabled() throws Exception
	{
		// Yaw 90 faces along (-1, 0, 0), so the launch of -2.50,1.00,0.00 matches that direction
		// times 2.5 with an upward 1.0, and flight is left off.
		has(run("join H4", "moveto H4 0 64 0 90 0", "jump H4", "show H4"), "velocity -2.50,1.00,0.00, allow flight false, flying false");
		SettingsManager.getInstance().getMainConfig().set("doublejump.enable", false);
		// With doublejump.enable off the same jump leaves the velocity at zero.
		has(run("join H5", "moveto H5 0 64 0 90 0", "jump H5", "show H5"), "velocity 0.00,0.00,0.00, allow flight false, flying false");
		SettingsManager.getInstance().getMainConfig().set("doublejump.enable", true);
	}
	
	@Test
	void launchPadLaunchesFromItsBlockInHubWorldsOnly() throws Exception
	{
		// Only a stone pressure plate launches; facing (-1, 0, 0) gives -1.00,5.00,0.00, while in
		// world_nether, not a hub world, nothing happens.
		has(run("join H6", "moveto H6 0 64 0 90 0", "step H6 GRASS", "show H6"), "velocity 0.00,0.00,0.00");
		has(run("step H6 STONE_PLATE", "show H6"), "velocity -1.00,5.00,0.00");
		has(run("join H7", "world H7 world_nether", "step H7 STONE_PLATE", "show H7"), "velocity 0.00,0.00,0.00");
	}
	
	@Test
	void hubWorldsKeepHungerDamageAndItemsAway() throws Exception
	{
		// With no menu open, raw slot 3 is the player's own slot 3, the compass; in a hub world
		// the click is cancelled and hunger and damage are blocked.
		String out = run("join H8", "hunger H8", "hurt H8", "click H8 3", "show H8");
		has(out, "food 20", "items: 0 WATCH, 3 COMPASS");
		hasNot(out, "H8 takes damage");
		// Outside the hub the same events go through, taking food from 20 to 19.
		has(run("world H8 world_nether", "hunger H8", "hurt H8", "show H8"), "food 19", "H8 takes damage");
		SettingsManager.getInstance().getMainConfig().set("inventorymoveitem.enable", true);
		// With moving allowed the compass click is not cancelled, so the server removes the
		// compass from slot 3.
		has(run("world H8 world", "click H8 3", "show H8"), "items: 0 WATCH, 8 SKULL_ITEM");
		SettingsManager.getInstance().getMainConfig().set("inventorymoveitem.enable", false);
	}
	
	@Test
	void playersKeepTheirItemsOutsideTheHub() throws Exception
	{
		// With only world_nether as a hub world, joining in world keeps the gold, entering
		// world_nether swaps it for the hub items and leaving gives it back; with no hub worlds
		// nothing is swapped.
		SettingsManager.getInstance().getMainConfig().set("enabled_world", List.of("world_nether"));
		has(run("join H9", "give H9 5 GOLD_INGOT", "quit H9", "join H9", "world H9 world_nether", "show H9"), "items: 0 WATCH, 3 COMPASS");
		has(run("world H9 world", "show H9"), "items: 5 GOLD_INGOT\n");
		SettingsManager.getInstance().getMainConfig().set("enabled_world", List.of());
		has(run("world H9 world_nether", "show H9"), "items: 5 GOLD_INGOT\n");
		// Restores world as the only hub world, which the other tests in this class rely on.
		SettingsManager.getInstance().getMainConfig().set("enabled_world", List.of("world"));
	}
}
