package com.fenrelia.logic.rank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.activity.FuncIcons;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rankings from the main menu (function 1); rank.json answers the fighting (5700) and the
 * partner (5702) tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
	@Test
	public void eachTabListsItsRankingAndThePlayersOwnPlace() throws Exception {
		Start game = Fights.login(Start.DIR + "rank.json");
		try {
			game.command("tap 766 438");
			game.waitFor(800, null);
			FuncIcons.tap(game, 1);
			assertNotNull(game.getServer().awaitRequest(5700, 5000));
			assertTrue(game.waitFor(5000, "9800"));
			assertTrue(game.waitFor(5000, "阵法战力"));

			game.command("tap 183 200");
			assertNotNull(game.getServer().awaitRequest(5702, 5000));
			assertTrue(game.waitFor(5000, "紫霞"));
			assertTrue(game.waitFor(5000, "伙伴战力"));
		} finally {
			game.close();
		}
	}
}
