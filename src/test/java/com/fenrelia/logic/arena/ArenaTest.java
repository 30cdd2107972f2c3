/*
 * Two arena scenarios, each logging in with arena.json and opening the arena view from its icon.
 * The first taps an opponent, answers the 4501 challenge with an error code, clears the cooldown
 * through a gold confirmation and request 4504, then challenges again and answers with a lost
 * battle. The second works the player menu on an opponent's name, sending 3001 and 3074, then
 * pushes a fresh 4591 arena list and checks that the view redraws from it.
 */
package com.fenrelia.logic.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.arena.model.packet.ArenaChallengeReq;
import com.fenrelia.logic.arena.model.packet.ArenaChallengeRsp;
import com.fenrelia.logic.arena.model.packet.ArenaInfoRsp;
import com.fenrelia.logic.arena.model.structure.ArenaChallengeRecord;
import com.fenrelia.logic.arena.model.structure.ArenaOpponentInfo;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.friend.model.AddFriendReq;
import com.fenrelia.logic.monster.model.structure.MonsterDrop;
import com.fenrelia.logic.neighbor.model.packet.GetNearRoleInfoReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The arena from its main-screen icon: the opponents, a challenge refused while cooling down, the
 * cooldown cleared for gold, and a challenge fought; an opponent's menu, and the arena pushed again.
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
			// The opponent at the tapped spot is role 20005, so the challenge names it as enemyId.
			assertEquals(20005, game.getServer().awaitRequest(4501, 5000).decode(ArenaChallengeReq.class).enemyId);
			// Answering 4551 with code 2201 and no body must show the cooldown message and start
			// no battle.
			game.getServer().push(4551, 2201, null);
			assertTrue(game.waitFor(5000, "挑战冷却中"));
			assertFalse(Fights.screen.shows("BattleView"));

			// The cooldown is cleared for gold, asked first.
			assertTrue(Fights.screen.shows("\"10:00\""));
			game.waitFor(1000, null);
			game.command("tap 91 235");
			assertTrue(game.waitFor(5000, "需要花费10元宝"));
			game.waitFor(500, null);
			game.command("tap 338 292");
			assertNotNull(game.getServer().awaitRequest(4504, 5000));
			// After the 4504 request the countdown reads 00:00, so the same opponent can be
			// challenged again.
			assertTrue(game.waitFor(5000, "\"00:00\""));

			game.waitFor(1000, null);
			game.command("tap 280 160");
			game.waitFor(500, null);
			ArenaChallengeRsp rsp = new ArenaChallengeRsp();
			rsp.dropCopper = 300;
			rsp.dropPerstige = 20;
			rsp.dropItems = new MonsterDrop[0];
			// Fights.battle(false) makes the player's side lose, so the result dialog shows
			// common_shibai next to the 300 copper.
			rsp.result = Fights.battle(false);
			game.getServer().push(4551, rsp);
			assertTrue(game.waitFor(20000, "BattleResultDialog"));
			String dialog = Fights.screen.dump();
			assertTrue(dialog.contains("zzbcq90013") && dialog.contains("\"300\"") && dialog.contains("common_shibai"));
		} finally {
			game.close();
		}
	}

	@Test
	public void anOpponentsMenuAndTheArenaPushedAgain() throws Exception {
		Start game = Fights.login(Start.DIR + "arena.json");
		try {
			Fights.tapIcon(game, "zzgn9.png");
			assertTrue(game.waitFor(5000, "ArenaView"));
			game.waitFor(500, null);

			// 剑无痕's name opens the player menu: befriended by name, then his equipment looked at.
			game.command("tap 740 227");
			assertTrue(game.waitFor(5000, "加为好友"));
			game.waitFor(500, null);
			game.command("tap 734 285");
			// The friend request carries the name, not a role id.
			assertEquals("剑无痕", game.getServer().awaitRequest(3001, 5000).decode(AddFriendReq.class).name);
			assertTrue(game.waitFor(5000, "成功添加 剑无痕 为好友"));
			game.waitFor(500, null);
			game.command("tap 740 227");
			assertTrue(game.waitFor(5000, "查看装备"));
			game.waitFor(500, null);
			game.command("tap 734 248");
			// Looking at equipment asks for the opponent's details by role id 20001.
			assertEquals(20001, game.getServer().awaitRequest(3074, 5000).decode(GetNearRoleInfoReq.class).roleId);
			assertTrue(game.waitFor(5000, "PlayerInfoItemDialog"));
			assertTrue(game.waitFor(5000, "Lv 6"));
			game.waitFor(500, null);
			game.command("tap 608 82");
			assertTrue(game.waitGone(5000, "PlayerInfoItemDialog"));

			// The server pushes the arena again: the view shows the new ranking and opponents.
			ArenaInfoRsp again = new ArenaInfoRsp();
			again.ranking = 99;
			again.opponentInfos = new ArenaOpponentInfo[5];
			String[] names = { "白眉", "青松", "赤霞", "黄龙", "乌蒙" };
			for (int i = 0; i < 5; i++) {
				ArenaOpponentInfo o = again.opponentInfos[i] = new ArenaOpponentInfo();
				// Opponent i gets role id 20011 + i and ranking 94 + i, so 白眉 is 20011 at rank 94
				// and 乌蒙 is 20015 at rank 98, all ahead of the player's new 99.
				o.roleId = 20011 + i;
				o.ranking = 94 + i;
				o.roleName = names[i];
				o.level = 5;
				o.typeId = 1101;
			}
			again.challengeRecords = new ArenaChallengeRecord[0];
			game.getServer().push(4591, again);
			assertTrue(game.waitFor(5000, "\"99\""));
			// The old opponent 剑无痕 must be gone, so the pushed list replaces the shown one rather
			// than adding to it.
			assertTrue(Fights.screen.shows("\"白眉\"") && !Fights.screen.shows("\"剑无痕\""));
		} finally {
			game.close();
		}
	}
}
