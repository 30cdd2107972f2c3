/*
 * Exercises the daily helper against scripted sessions. open() logs in with helper2.json plus any
 * extra scripts and taps the helper icon. It then waits for both the first tab's text and the
 * client's 8250 request, so every test starts with the helper's data asked for. Tests tap chests
 * or rows and check the decoded requests (8253 reward, 5102 dungeon entry, 6208 sneak attack), the
 * text shown, and which views open or close.
 */
package com.fenrelia.logic.helper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.dungeon.model.packet.DungeonCommonPacket;
import com.fenrelia.logic.helper2.model.packet.RewardReq;
import com.fenrelia.logic.neighbor.model.packet.SnakeAttackFirstSendReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily helper from its main-screen icon (helper2.json opens function 16, sends the chest
 * rewards and the dungeon states, and answers 8250, its rows among them the elite dungeons, and
 * 8253).
 */
@RunWith(RobolectricTestRunner.class)
public class HelperTest {
	private static Start open(String... more) throws Exception {
		// helper2.json is always first and the extra scripts follow in their given order; with no
		// extras, the array holds helper2.json alone.
		String[] scripts = new String[more.length + 1];
		scripts[0] = Start.DIR + "helper2.json";
		System.arraycopy(more, 0, scripts, 1, more.length);
		Start game = Fights.login(scripts);
		Fights.tapIcon(game, "res/img12/zzgn16.png");
		assertTrue(game.waitFor(5000, "组队斩兽"));
		// Waiting for 8250 here lets every test rely on the helper's list having been requested.
		assertTrue(game.getServer().awaitRequest(8250, 5000) != null);
		return game;
	}

	@Test
	public void aClaimableChestShowsItsRewardAndIsClaimed() throws Exception {
		Start game = open();
		try {
			assertTrue(game.waitFor(5000, "+30/50"));
			// Tapping a claimable chest opens its reward preview; the claim is sent only from that
			// preview's button.
			game.command("tap 400 420");
			assertTrue(game.waitFor(5000, "回春丹*2"));
			game.command("tap 378 305");
			RewardReq req = game.getServer().awaitRequest(8253, 5000).decode(RewardReq.class);
			// isAll false with posId 2 means that only the tapped chest is claimed, not all of
			// them at once.
			assertFalse(req.isAll);
			assertEquals(2, req.posId);
			assertTrue(game.waitFor(5000, "领取成功"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aClaimableChestMarksTheIconOnceTheHelperIsClosed() throws Exception {
		Start game = open();
		try {
			game.waitFor(500, null);
			// Closing the helper while a chest can still be claimed leaves the zmain_zhuanquan
			// marker on the main icon.
			game.command("tap 785 16");
			assertTrue(game.waitFor(5000, "zmain_zhuanquan"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aChestNotYetEarnedSaysHowMuchActivityIsMissing() throws Exception {
		Start game = open();
		try {
			game.command("tap 543 420");
			assertTrue(game.waitFor(5000, "今日只要在获得15活跃度就可以获得该奖励啦"));
			// An unearned chest shows only the missing-activity message: no claim button appears,
			// and no 8253 is sent within 300 ms.
			assertFalse(game.waitFor(100, "领取奖励"));
			assertNull(game.getServer().awaitRequest(8253, 300));
		} finally {
			game.close();
		}
	}

	@Test
	public void theEliteDungeonRowOpensTheEliteDungeons() throws Exception {
		// start.json sends the dungeon states that the list reads.
		Start game = open(Start.DIR + "dungeon.json");
		try {
			assertTrue(game.waitFor(5000, "挑战精英副本"));
			game.waitFor(300, null);
			game.command("tap 690 240");
			assertTrue(game.waitFor(5000, "EliteDungeonEntranceView"));
			assertTrue(game.waitFor(5000, "妖洞"));
			// Its 开始 enters the elite dungeon that the list shows (dungeon.json answers 5102).
			game.command("tap 730 242");
			// The entry request must name dungeon 2001, the elite dungeon that the list shows.
			assertEquals(2001, game.getServer().awaitRequest(5102, 5000).decode(DungeonCommonPacket.class).dungeonId);
			// The player left it part-way: carrying on opens its map where he was.
			assertTrue(game.waitFor(5000, "重置副本进度?"));
			game.waitFor(500, null);
			game.command("tap 457 296");
			assertTrue(game.waitFor(5000, "DungeonView"));
			assertTrue(game.waitFor(5000, "深处"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theSneakAttackRowOpensTheNearbyPlayers() throws Exception {
		Start game = open();
		try {
			// Switches to the helper's other page, where the sneak-attack row is.
			game.command("tap 239 22");
			assertTrue(game.waitFor(5000, "偷袭附近的玩家"));
			game.waitFor(300, null);
			game.command("tap 690 240");
			SnakeAttackFirstSendReq req = game.getServer().awaitRequest(6208, 5000).decode(SnakeAttackFirstSendReq.class);
			// The request carries the player's own role name.
			assertEquals("云中鹤", req.roleName);
			assertTrue(game.waitFor(5000, "NearPlayerDialog"));
			// The helper has closed, leaving only the nearby-players dialog.
			assertFalse(game.waitFor(300, "NewHelperView"));
		} finally {
			game.close();
		}
	}
}
