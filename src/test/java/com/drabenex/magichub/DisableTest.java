/*
 * Starts its own server and stops it with D1 in the hub, checking that disabling gives back D1's
 * stored gold and writes D1's XP of 3.0 to players.yml.
 */
package com.drabenex.magichub;

import static com.drabenex.magichub.Host.file;
import static com.drabenex.magichub.Host.has;
import static com.drabenex.magichub.Host.run;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class DisableTest
{
	@Test
	void disableSavesTheXPAndGivesTheInventoriesBack() throws Exception
	{
		Host.start();
		run("join D1", "quit D1", "give D1 5 GOLD_INGOT", "join D1", "console magichub setxp D1 3");
		Host.server.stop();
		has(run("show D1"), "items: 5 GOLD_INGOT\n");
		has(Files.readString(file("players.yml")), "D1: 3.0");
	}
}
