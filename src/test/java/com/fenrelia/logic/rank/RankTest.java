/*
 * Opens the rankings from the main menu with rank.json loaded. It taps each tab in turn, waits for
 * that tab's request, then checks for a name and a value on screen. Opening the window loads the
 * fighting tab by itself; the other four tabs each send their own opcode. At the end it taps a row
 * in the middle and expects the 查看装备 option.
 */
package com.fenrelia.logic.rank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rankings from the main menu (function 1); rank.json answers the fighting (5700), partner
 * (5702), arena (5710), level (5712) and prestige (5714) tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
	@Test
	public void eachTabListsItsRankingAndThePlayersOwnPlace() throws Exception {
		Start game = Fights.login(Start.DIR + "rank.json");
		try {
			// Opens the main menu. The 800 ms pause lets the menu's icons appear before tapIcon
			// looks for them.
			game.command("tap 766 438");
			game.waitFor(800, null);
			Fights.tapIcon(game, "res/img12/zzgn1.png");
			// Opening the window alone sends 5700, so the fighting tab needs no tap.
			assertNotNull(game.getServer().awaitRequest(5700, 5000));
			assertTrue(game.waitFor(5000, "9800"));
			assertTrue(game.waitFor(5000, "阵法战力"));

			game.command("tap 183 200");
			assertNotNull(game.getServer().awaitRequest(5702, 5000));
			assertTrue(game.waitFor(5000, "紫霞"));
			assertTrue(game.waitFor(5000, "伙伴战力"));

			game.command("tap 183 116");
			assertNotNull(game.getServer().awaitRequest(5710, 5000));
			assertTrue(game.waitFor(5000, "紫衣仙子"));
			// The value is quoted so that it matches only a whole "57" label and not digits inside
			// other text.
			assertTrue(game.waitFor(5000, "\"57\""));
			game.command("tap 183 144");
			assertNotNull(game.getServer().awaitRequest(5712, 5000));
			assertTrue(game.waitFor(5000, "白衣书生"));
			assertTrue(game.waitFor(5000, "\"61\""));
			game.command("tap 183 172");
			assertNotNull(game.getServer().awaitRequest(5714, 5000));
			assertTrue(game.waitFor(5000, "红尘客"));
			assertTrue(game.waitFor(5000, "\"4321\""));
			// A row takes a tap anywhere on it.
			game.command("tap 400 118");
			assertTrue(game.waitFor(5000, "查看装备"));
		} finally {
			game.close();
		}
	}
}
