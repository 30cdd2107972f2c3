/*
 * Five world-boss scenarios, each logged in with boss.json. One opens the boss's main dialog from
 * the daily hub, checks the ranking and claims the kill award; the others enter the field through
 * enterField, then attack and watch the spoils, hearten with honour and gold, follow the ranking,
 * arrivals, the kill and leaving, or check the attack countdown. Each step either awaits a request
 * by its number or pushes an answer or notice built in the test, then waits for the screen to show
 * its effect.
 */
package com.fenrelia.logic.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.boss.model.packet.AwardNty;
import com.fenrelia.logic.boss.model.packet.BossHeartenReq;
import com.fenrelia.logic.boss.model.packet.BossHeartenRsp;
import com.fenrelia.logic.boss.model.packet.BossMovieNty;
import com.fenrelia.logic.boss.model.packet.GetAwardReq;
import com.fenrelia.logic.boss.model.packet.HurtBossNty;
import com.fenrelia.logic.boss.model.packet.KillBossNty;
import com.fenrelia.logic.boss.model.packet.OpenBossNty;
import com.fenrelia.logic.boss.model.packet.RoleInfoNty;
import com.fenrelia.logic.boss.model.structure.AwardItemInfo;
import com.fenrelia.logic.boss.model.structure.BossHeartenInfo;
import com.fenrelia.logic.boss.model.structure.HurtInfo;
import com.fenrelia.logic.boss.model.structure.RoleInfo;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The world boss's field from its main-screen icon through its main dialog's 进入: the boss, an
 * attack, its battle and spoils, heartening, the damage ranking, others coming and going, the kill
 * and leaving; its main dialog from the daily hub: the last fight's ranking and the kill award.
 */
@RunWith(RobolectricTestRunner.class)
public class BossTest {
	@Test
	public void theMainDialogShowsTheRankingAndGivesTheKillAward() throws Exception {
		Start game = Fights.login(Start.DIR + "boss.json");
		try {
			Fights.tapIcon(game, "res/img12/zzgn35.png");
			assertTrue(game.waitFor(5000, "神兽产出大量的声望和铜钱"));
			// The hub's row opens the boss dialog, which asks for 6068 before it shows.
			game.command("tap 550 133");
			assertNotNull(game.getServer().awaitRequest(6068, 5000));
			assertTrue(game.waitFor(5000, "BossDialog"));
			assertTrue(game.waitFor(5000, "38000"));

			game.command("tap 429 125");
			// The kill award is claimed with award type 2.
			assertEquals(2, game.getServer().awaitRequest(6064, 5000).decode(GetAwardReq.class).awardType);
			assertTrue(game.waitFor(5000, "您领取了击杀世界boss奖励 经验丹"));
		} finally {
			game.close();
		}
	}

	@Test
	public void attackTheBossAndSeeTheSpoils() throws Exception {
		Start game = Fights.login(Start.DIR + "boss.json");
		try {
			enterField(game);

			game.command("tap 625 248");
			game.waitFor(500, null);
			// Tapping the boss sends attack request 6054; the battle itself comes separately as a
			// 6063 movie.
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
			// The battle dialog shows the 90 experience and 400 copper of the 6061 notice pushed
			// while the battle played.
			assertTrue(game.waitFor(20000, "BossBattleDialog"));
			String dialog = Fights.screen.dump();
			assertTrue(dialog.contains("zzbcq90005") && dialog.contains("\"90\"") && dialog.contains("\"400\""));

			game.command("tap 474 365");
			game.waitFor(1000, null);
			// Closing the dialog returns to the field with no battle view left.
			assertTrue(Fights.screen.shows("BossView") && !Fights.screen.shows("BattleView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void heartenByHonourAndGold() throws Exception {
		Start game = Fights.login(Start.DIR + "boss.json");
		try {
			enterField(game);
			game.command("tap 370 123");
			assertTrue(game.waitFor(5000, "确认花费20荣誉鼓舞？"));
			game.command("tap 337 294");
			// Honour heartening goes out as type 2.
			assertEquals(2, game.getServer().awaitRequest(6070, 5000).decode(BossHeartenReq.class).type);
			BossHeartenRsp hearten = new BossHeartenRsp();
			hearten.heartenInfo = new BossHeartenInfo();
			hearten.heartenInfo.horTotalRate = 10;
			hearten.heartenInfo.goldCost = 10;
			game.getServer().push(6071, hearten);
			assertTrue(game.waitFor(5000, "总战力提升10%"));
			// A horTotalRate of 10 in the 6071 answer shows as the +10% bonus.
			assertTrue(game.waitFor(5000, "\"+10%\""));

			game.command("tap 510 120");
			assertTrue(game.waitFor(5000, "确认花费10元宝鼓舞？"));
			game.command("tap 337 294");
			// Gold heartening carries type 1, where honour carried 2.
			assertEquals(1, game.getServer().awaitRequest(6070, 2, 5000).decode(BossHeartenReq.class).type);
			// Answering 6071 with code 4023 and no body brings up the not-enough-gold prompt.
			game.getServer().push(6071, 4023, null);
			assertTrue(game.waitFor(5000, "元宝不足，立刻前往充值"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theFieldShowsRankingRolesAndKillThenIsLeft() throws Exception {
		Start game = Fights.login(Start.DIR + "boss.json");
		try {
			enterField(game);

			game.command("tap 50 119");
			assertNotNull(game.getServer().awaitRequest(6056, 5000));
			HurtBossNty rank = new HurtBossNty();
			rank.hurtType = 1;
			// Two damage entries, the other role first with 52000 and the player second with
			// 38000, both of which the ranking must show.
			rank.hurtList = new HurtInfo[] { hurt(20001, "剑无痕", 52000, 1), hurt(Fights.ROLE_ID, "云中鹤", 38000, 2) };
			game.getServer().push(6058, rank);
			assertTrue(game.waitFor(5000, "52000"));
			assertTrue(game.waitFor(5000, "38000"));

			RoleInfoNty joined = new RoleInfoNty();
			// Type 1 adds role 20002 to the field, after which djs1102 is drawn; the same notice
			// with type 2 takes it away.
			joined.type = 1;
			joined.mRole = new RoleInfo();
			joined.mRole.roleId = 20002;
			joined.mRole.roleName = "青衣";
			joined.mRole.typeId = 1102;
			game.getServer().push(6062, joined);
			assertTrue(game.waitFor(5000, "djs1102"));
			joined.type = 2;
			game.getServer().push(6062, joined);
			// The avatar's removal is polled for up to 200 × 25 ms, about 5 s.
			for (int i = 0; i < 200 && Fights.screen.shows("djs1102"); i++) {
				game.waitFor(25, null);
			}
			assertFalse(Fights.screen.shows("djs1102"));

			KillBossNty kill = new KillBossNty();
			kill.roleId = 20001;
			kill.roleName = "剑无痕";
			game.getServer().push(6059, kill);
			// The 6059 kill notice opens the end dialog.
			assertTrue(game.waitFor(5000, "BossEndDialog"));
			assertTrue(game.waitFor(5000, "成功击杀神兽"));
			// The ranking is asked for again as it slides back.
			assertNotNull(game.getServer().awaitRequest(6056, 2, 5000));
			game.command("tap 386 296"); // 确认
			assertTrue(game.waitGone(5000, "BossEndDialog"));

			// Leaving sends 6052; the 6053 answer with no body closes the field with a message.
			game.command("tap 770 30");
			assertNotNull(game.getServer().awaitRequest(6052, 5000));
			game.getServer().push(6053, null);
			assertTrue(game.waitFor(5000, "您已经离开世界boss"));
			assertFalse(Fights.screen.shows("BossView"));

			OpenBossNty open = new OpenBossNty();
			open.timeType = 1;
			open.time = 600;
			// A later 6057 notice with timeType 1 and time 600 brings the boss-open announcement.
			game.getServer().push(6057, open);
			assertTrue(game.waitFor(5000, "世界boss封印解封"));
		} finally {
			game.close();
		}
	}

	/**
	 * Builds one ranking entry for the 6058 notice.
	 */
	private static HurtInfo hurt(long roleId, String name, int value, int rank) {
		HurtInfo h = new HurtInfo();
		h.roleId = roleId;
		h.roleName = name;
		h.hurtValue = value;
		h.hurtRank = rank;
		return h;
	}

	/**
	 * Opens the boss's main dialog from its icon and enters the field (boss.json raises the role
	 * to level 25, opens the entry and sends the boss); the wait is for the attack countdown that
	 * this boss sets.
	 */
	private static void enterField(Start game) throws Exception {
		Fights.tapIcon(game, "res/img12/zzgn19.png");
		// The icon's dialog asks for 6068 before it shows that the boss has come.
		assertNotNull(game.getServer().awaitRequest(6068, 5000));
		assertTrue(game.waitFor(5000, "神兽已经降临"));
		game.command("tap 402 400"); // 进入
		// 进入 sends 6050, after which the field draws the boss's dgw100300 avatar.
		assertNotNull(game.getServer().awaitRequest(6050, 5000));
		assertTrue(game.waitFor(5000, "dgw100300"));
		assertTrue(game.waitFor(5000, "\"00:00:00\""));
	}

	/** The attack's answer (6055: wait 590 s, next attack in 30 s) restarts the attack countdown. */
	@Test
	public void anAttacksAnswerRestartsTheAttackCountdown() throws Exception {
		Start game = Fights.login(Start.DIR + "boss.json");
		try {
			enterField(game);
			game.command("tap 625 248");
			assertNotNull(game.getServer().awaitRequest(6054, 5000));
			// The countdown read 00:00:00 on entering and must read 00:00:30 once the answer is
			// handled.
			assertTrue(game.waitFor(5000, "\"00:00:30\""));
		} finally {
			game.close();
		}
	}
}
