package com.fenrelia.logic.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.arena.model.packet.ArenaChallengeReq;
import com.fenrelia.logic.arena.model.packet.ArenaChallengeRsp;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.monster.model.structure.MonsterDrop;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The arena from its main-screen icon: the opponents, a challenge refused while cooling down, the
 * cooldown cleared for gold, and a challenge fought.
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaTest {
	@Test
	public void challengeAnOpponentOnceTheCooldownIsOver() throws Exception {
		Start game = Fights.login(Start.DIR + "arena.json");
		try {
			Fights.tapIcon(game, "zzgn9.png");
			assertTrue(game.waitFor(5000, "ArenaView"));
			assertTrue(Fights.screen.shows("剑无痕挑战了你"));

			game.command("tap 280 160");
			game.waitFor(500, null);
			assertEquals(20005, game.getServer().awaitRequest(4501, 5000).decode(ArenaChallengeReq.class).enemyId);
			game.getServer().push(4551, 2201, null);
			assertTrue(game.waitFor(5000, "挑战冷却中"));
			assertFalse(Fights.screen.shows("BattleView"));

			// The cooldown is cleared for gold, asked first.
			assertTrue(Fights.screen.shows("\"09:"));
			game.waitFor(1000, null);
			game.command("tap 91 235");
			assertTrue(game.waitFor(5000, "需要花费10元宝"));
			game.waitFor(500, null);
			game.command("tap 338 292");
			assertNotNull(game.getServer().awaitRequest(4504, 5000));
			assertTrue(game.waitFor(5000, "\"00:00\""));

			game.waitFor(1000, null);
			game.command("tap 280 160");
			game.waitFor(500, null);
			ArenaChallengeRsp rsp = new ArenaChallengeRsp();
			rsp.dropCopper = 300;
			rsp.dropPerstige = 20;
			rsp.dropItems = new MonsterDrop[0];
			rsp.result = Fights.battle(false);
			game.getServer().push(4551, rsp);
			assertTrue(game.waitFor(20000, "BattleResultDialog"));
			String dialog = Fights.screen.dump();
			assertTrue(dialog.contains("zzbcq90013") && dialog.contains("\"300\"") && dialog.contains("common_shibai"));
		} finally {
			game.close();
		}
	}
}
