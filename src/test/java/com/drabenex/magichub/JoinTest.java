/*
 * Covers joining and leaving with the optional plug-ins present: the join broadcast, welcome text
 * and title, the teleport to the stored hub, walk speed, hub items and sidebar, and the inventory
 * set aside while in the hub. Tests share one server, so J0 first sets the hub that J1 then lands
 * on.
 */
package com.drabenex.magichub;

import static com.drabenex.magichub.Host.has;
import static com.drabenex.magichub.Host.run;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** With Vault and TitleAPI present. */
class JoinTest
{
	@BeforeAll
	static void start() throws Exception
	{
		Host.start("Vault", "TitleAPI");
	}
	
	@Test
	void joinGreetsTeleportsToTheHubAndGivesTheHubItems() throws Exception
	{
		String out = run("join J0", "op J0", "moveto J0 5 66 5 0 0", "cmd J0 sethub", "join J1", "show J1");
		has(out, "[J0] §0§l[§r§a§l+§r§0§l] §r§aJ1", "[J1] §bWelcome to §c§lSERVER§r§lNAME§r§b, J1§b!",
				"[J1] title: §bWelcome to §c§lSERVER§r§lNAME§r§b! subtitle: §bWelcome to", "J1 in world 5.0 66.0 5.0 yaw 0.0 pitch 0.0, walk speed 0.4",
				"items: 0 WATCH, 3 COMPASS \"§5§lTravel\", 8 SKULL_ITEM \"§e§lPlayer Info\" of J1\n", "sidebar: §c§lServer§r§lName |", "§c§l>>> §a§lJ1 |");
	}
	
	@Test
	void leaveGivesTheStoredInventoryBack() throws Exception
	{
		// L1 is given gold while offline, so joining must set it aside and hand out the hub items,
		// and quitting must put the gold back.
		has(run("join L1", "quit L1", "give L1 5 GOLD_INGOT", "join L1", "show L1"), "items: 0 WATCH, 3 COMPASS \"§5§lTravel\", 8 SKULL_ITEM");
		has(run("quit L1", "show L1"), "[console] §0§l[§r§c§l-§r§0§l] §r§cL1", "items: 5 GOLD_INGOT\n");
	}
	
	@Test
	void sidebarFillsInThePlayerAndIsRefreshedInHubWorldsOnly() throws Exception
	{
		// Adds a sidebar line with both placeholders; a balance of 12.5 set through the economy
		// must show as 12.5 after the next refresh.
		List<String> lines = SettingsManager.getInstance().getScoreBoard().getStringList("scoreboard");
		lines.add("*playerdisplayname* has *money*");
		SettingsManager.getInstance().getScoreBoard().set("scoreboard", lines);
		has(run("join S1", "money S1 12.5", "tick 600", "show S1"), " S1 has 12.5");
		// In world_nether the refresh leaves the sidebar empty.
		has(run("world S1 world_nether", "tick 600", "show S1"), "sidebar: \n");
	}
	
	@Test
	void magicClockHidesAndShowsTheOthers() throws Exception
	{
		// Using the clock in slot 0 with M2 online hides M2 from M1; using it again hides no one.
		has(run("join M1", "join M2", "use M1 0", "show M1"), "[M1] §a[§bMagicHub§a]§a Magic Clock enabled!", "M2]");
		has(run("use M1 0", "show M1"), "[M1] §a[§bMagicHub§a]§a Magic Clock disabled!", "hidden: []");
	}
	
	@Test
	void leavingTheHubWorldUndoesTheHubAndComingBackRedoesIt() throws Exception
	{
		// W1 is in the hub with the clock on; moving to world_nether must restore the walk speed
		// 0.2, the stored gold, an empty sidebar and no hidden players, and coming back must redo
		// the hub.
		String out = run("join W1", "quit W1", "give W1 5 GOLD_INGOT", "join W1", "join W2", "use W1 0", "world W1 world_nether", "show W1");
		has(out, "walk speed 0.2", "items: 5 GOLD_INGOT\n", "sidebar: \n", "hidden: []");
		has(run("world W1 world", "show W1"), "walk speed 0.4", "items: 0 WATCH, 3 COMPASS", "§c§l>>> §a§lW1 |");
	}
}
