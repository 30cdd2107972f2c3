/*
 * Drives the arena's rewards with arena.json loaded: the ranking list is opened from the arena
 * view and closed, then the ranking-award dialog is opened and its collect button pressed. The
 * test checks that request 4506 reaches the server and that the dialog is gone after the success
 * message.
 */
package com.fenrelia.logic.arena;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The arena's lists and rewards: the top-20 board, and yesterday's ranking award collected.
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaAwardTest {
	@Test
	public void readTheTopTwentyAndCollectTheRankingAward() throws Exception {
		Start game = Fights.login(Start.DIR + "arena.json");
		try {
			Fights.tapIcon(game, "zzgn9.png");
			assertTrue(game.waitFor(5000, "ArenaView"));
			game.command("tap 679 76");
			assertTrue(game.waitFor(5000, "天下第一"));
			// The list must be on screen with no WaitMsg still showing over it.
			assertFalse(Fights.screen.shows("WaitMsg"));
			game.command("tap 646 80");
			game.waitFor(500, null);

			game.command("tap 89 445");
			assertTrue(game.waitFor(5000, "昨日排名"));
			game.command("tap 425 328");
			game.waitFor(500, null);
			assertNotNull(game.getServer().awaitRequest(4506, 5000));
			// Once collected the award is gone, and the dialog with it.
			assertTrue(game.waitFor(5000, "领取成功"));
			assertFalse(Fights.screen.shows("ArenaAwardDialog"));
		} finally {
			game.close();
		}
	}
}
