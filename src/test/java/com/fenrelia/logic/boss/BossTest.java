package com.fenrelia.logic.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.activity.FuncIcons;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.boss.model.packet.AwardNty;
import com.fenrelia.logic.boss.model.packet.BossMovieNty;
import com.fenrelia.logic.boss.model.packet.GetAwardReq;
import com.fenrelia.logic.boss.model.packet.OpenBossRsp;
import com.fenrelia.logic.boss.model.structure.AwardItemInfo;
import com.fenrelia.logic.boss.model.structure.BossHeartenInfo;
import com.fenrelia.logic.boss.model.structure.BossInfo;
import com.fenrelia.logic.boss.model.structure.RoleInfo;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The world boss's field from its main-screen icon: the boss, an attack, its battle and spoils;
 * its main dialog from the daily hub: the last fight's ranking and the rank award.
 */
@RunWith(RobolectricTestRunner.class)
public class BossTest {
	@Test
	public void theMainDialogShowsTheRankingAndGivesTheRankAward() throws Exception {
		Start game = Fights.login(Start.DIR + "boss.json");
		try {
			FuncIcons.tap(game, 35);
			assertTrue(game.waitFor(5000, "神兽产出大量的声望和铜钱"));
			game.command("tap 550 133");
			assertNotNull(game.getServer().awaitRequest(6068, 5000));
			assertTrue(game.waitFor(5000, "BossDialog"));
			assertTrue(game.waitFor(5000, "38000"));

			game.command("tap 520 125");
			assertEquals(1, game.getServer().awaitRequest(6064, 5000).decode(GetAwardReq.class).awardType);
			assertTrue(game.waitFor(5000, "您领取了排名奖励 经验丹"));
		} finally {
			game.close();
		}
	}

	@Test
	public void attackTheBossAndSeeTheSpoils() throws Exception {
		Start game = Fights.login(Start.DIR + "boss.json");
		try {
			Fights.tapIcon(game, "zzgn19.png");
			assertTrue(game.waitFor(5000, "BossView"));
			game.getServer().push(6051, boss());
			assertTrue(game.waitFor(5000, "dgw100300"));

			game.command("tap 625 248");
			game.waitFor(500, null);
			assertNotNull(game.getServer().awaitRequest(6054, 5000));
			BossMovieNty movie = new BossMovieNty();
			movie.result = Fights.battle(true);
			game.getServer().push(6063, movie);
			// The player's share arrives while the battle plays.
			AwardNty award = new AwardNty();
			award.roleId = Fights.ROLE_ID;
			award.roleName = "云中鹤";
			award.hurtValue = 1200;
			award.exp = 90;
			award.copper = 400;
			award.award = new AwardItemInfo[0];
			game.getServer().push(6061, award);
			assertTrue(game.waitFor(20000, "BossBattleDialog"));
			String dialog = Fights.screen.dump();
			assertTrue(dialog.contains("zzbcq90005") && dialog.contains("\"90\"") && dialog.contains("\"400\""));

			game.command("tap 474 365");
			game.waitFor(1000, null);
			assertTrue(Fights.screen.shows("BossView") && !Fights.screen.shows("BattleView"));
		} finally {
			game.close();
		}
	}

	/** The field as the server sends it once the player is in. */
	private static OpenBossRsp boss() {
		OpenBossRsp r = new OpenBossRsp();
		r.waitTime = 600;
		r.bossInfo = new BossInfo();
		r.bossInfo.bossName = "饕餮";
		r.bossInfo.curHp = 90000;
		r.bossInfo.maxHp = 100000;
		r.bossInfo.BatterScene = "zzbcq90005";
		r.bossInfo.jta = "dgw100300";
		r.rolesInfo = new RoleInfo[0];
		r.heartenInfo = new BossHeartenInfo();
		return r;
	}
}
