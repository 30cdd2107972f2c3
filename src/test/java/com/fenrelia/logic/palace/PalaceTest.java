package com.fenrelia.logic.palace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.neighbor.model.packet.GetNearRoleInfoReq;
import com.fenrelia.logic.palace.model.packet.PalaceBattleNextReq;
import com.fenrelia.logic.palace.model.packet.PalaceBattleNextRes;
import com.fenrelia.logic.palace.model.packet.PalaceBattleResultRes;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The war-god palace from its main-screen icon: a stage challenged at a chosen difficulty, its
 * battle, the next stage, and the reward claimed; the threaten; the roster of the monsters.
 */
@RunWith(RobolectricTestRunner.class)
public class PalaceTest {
	@Test
	public void challengeAStageAndMoveOnToTheNext() throws Exception {
		Start game = Fights.login(Start.DIR + "palace.json");
		try {
			Fights.tapIcon(game, "zzgn29.png");
			assertTrue(game.waitFor(5000, "PalaceView"));
			assertTrue(Fights.screen.shows("石魔") && Fights.screen.shows("我的挑战总评分：0"));

			// The hardest of the three difficulties is chosen for the challenge.
			game.waitFor(1000, null);
			game.command("tap 346 424");
			assertTrue(game.waitFor(5000, "PalaceDifficultyDia"));
			game.waitFor(500, null);
			game.command("tap 372 230");
			assertTrue(game.waitGone(5000, "PalaceDifficultyDia"));
			assertTrue(Fights.screen.shows("\"150%\""));

			// Out of revives: the stage stays as it was.
			game.waitFor(500, null);
			game.command("tap 434 471");
			game.waitFor(500, null);
			game.getServer().push(30004, 6503, null);
			assertTrue(game.waitFor(5000, "没复活次数"));

			game.command("tap 434 471");
			game.waitFor(500, null);
			PalaceBattleNextReq req = game.getServer().awaitRequest(30003, 5000).decode(PalaceBattleNextReq.class);
			assertEquals(1, req.stage);
			assertEquals(150, req.difficulty);
			PalaceBattleResultRes result = new PalaceBattleResultRes();
			result.result = Fights.battle(true);
			game.getServer().push(30005, result);
			PalaceBattleNextRes next = new PalaceBattleNextRes();
			next.reviveCnt = 3;
			next.stage = 2;
			next.score = 10;
			game.getServer().push(30004, next);
			assertTrue(game.waitFor(20000, "BattleResultDialog"));
			assertTrue(Fights.screen.shows("zzbcq90013"));

			game.command("tap 446 379");
			assertTrue(game.waitGone(5000, "BattleView"));
			assertTrue(Fights.screen.shows("我的挑战总评分：10"));

			// The score reaches the first reward: claiming it, asked first, ends the challenges.
			game.waitFor(500, null);
			game.command("tap 53 28");
			assertTrue(game.waitFor(5000, "领取奖励后，无法再进行挑战"));
			game.waitFor(500, null);
			game.command("tap 338 292");
			assertNotNull(game.getServer().awaitRequest(30006, 5000));
			assertTrue(game.waitFor(5000, "领取奖励成功"));
		} finally {
			game.close();
		}
	}

	/** A threaten costs gold, asked first, and lowers the monsters' strength by its step. */
	@Test
	public void threatenLowersTheMonstersStrength() throws Exception {
		Start game = Fights.login(Start.DIR + "palace.json");
		try {
			Fights.tapIcon(game, "zzgn29.png");
			assertTrue(game.waitFor(5000, "PalaceView"));
			game.command("tap 708 423");
			assertTrue(game.waitFor(5000, "需要花费20元宝"));
			game.command("tap 338 292");
			game.waitFor(500, null);
			assertNotNull(game.getServer().awaitRequest(30008, 5000));
			assertTrue(game.waitFor(5000, "\"90%\""));
		} finally {
			game.close();
		}
	}

	/** The roster (战神谱) shows the stages' monsters; one's menu looks at its equipment. */
	@Test
	public void theRosterShowsAMonstersEquipment() throws Exception {
		Start game = Fights.login(Start.DIR + "palace.json");
		try {
			Fights.tapIcon(game, "zzgn29.png");
			assertTrue(game.waitFor(5000, "PalaceView"));
			game.waitFor(500, null);
			Fights.tapIcon(game, "palace_naniu_zhanshenpu");
			assertTrue(game.waitFor(5000, "PalaceMonsterDialog"));
			// The first stage is open; the later ones are locked.
			assertTrue(Fights.screen.shows("\"第一关\"") && Fights.screen.shows("\"剑魂\"")
					&& Fights.screen.shows("palace_suo"));
			game.waitFor(500, null);
			game.command("tap 147 126");
			assertTrue(game.waitFor(5000, "查看装备"));
			game.waitFor(500, null);
			Matcher m = Pattern.compile("@(\\d+),(\\d+) \\d+x\\d+ \"查看装备\"").matcher(Fights.screen.dump());
			assertTrue(m.find());
			game.command("tap " + (Integer.parseInt(m.group(1)) + 30) + " " + (Integer.parseInt(m.group(2)) + 10));
			assertEquals(30001, game.getServer().awaitRequest(3074, 5000).decode(GetNearRoleInfoReq.class).roleId);
			assertTrue(game.waitFor(5000, "PlayerInfoItemDialog"));
			assertTrue(game.waitFor(5000, "\"石魔\""));
			assertTrue(game.waitGone(5000, "WaitMsg"));
		} finally {
			game.close();
		}
	}
}
