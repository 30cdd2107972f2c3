package com.fenrelia.logic.score;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fighting score from the role panel's arrow; score.json answers 2101 with the skill, equip,
 * recruit and demon scores.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
	@Test
	public void theScoresThatTheServerGivesAreListedAndARowOpensItsFunction() throws Exception {
		Start game = Fights.login(Start.DIR + "score.json");
		try {
			game.command("tap 22 84");
			assertNotNull(game.getServer().awaitRequest(2101, 5000));
			assertTrue(game.waitFor(5000, "御剑术可升级"));
			assertTrue(game.waitFor(5000, "仙元评分"));
			assertFalse(game.waitFor(300, "强化评分"));

			// The third row shown is the recruit score: its icon opens recruiting, which asks
			// for the tavern (4801).
			game.command("tap 617 257");
			assertNotNull(game.getServer().awaitRequest(4801, 5000));
		} finally {
			game.close();
		}
	}
}
