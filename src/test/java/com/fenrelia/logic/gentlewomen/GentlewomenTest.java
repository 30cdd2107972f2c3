/*
 * Tests the evening event against a stub server loaded from gentlewomen.json, each starting from
 * enter(). enter() logs in, dismisses the new-function notice, taps the event icon and waits for
 * 石敢当. The tests tap slots and buttons, decode the OperateReq sent and check what the screen
 * shows. Two tests push notifications (12114 gains, 12102 open flags) instead, to check how the
 * view reacts. Every confirm dialog here is accepted with the same tap at 338 292.
 */
package com.fenrelia.logic.gentlewomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.gentlewomen.model.packet.NtfKeyValues;
import com.fenrelia.logic.gentlewomen.model.packet.NtfOpenFlags;
import com.fenrelia.logic.gentlewomen.model.packet.OperateReq;
import com.fenrelia.logic.gentlewomen.model.structure.KeyValues;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The evening event from its main-screen icon (gentlewomen.json opens function 24, opens the
 * event, answers the entry with the slots and answers the slot and player actions).
 */
@RunWith(RobolectricTestRunner.class)
public class GentlewomenTest {
	private static Start enter() throws Exception {
		Start game = Fights.login(Start.DIR + "gentlewomen.json");
		// The new function's notice takes a tap once it has opened.
		assertTrue(game.waitFor(5000, "我知道了"));
		// Taps the notice away at most three times and stops as soon as 我知道了 no longer shows
		// within 500 ms.
		for (int i = 0; i < 3 && game.waitFor(500, "我知道了"); i++) {
			game.waitFor(300, null);
			game.command("tap 400 360");
		}
		game.waitFor(500, null);
		// The icon at 770 84 opens the event, and 石敢当 on screen marks it as entered.
		game.command("tap 770 84");
		assertTrue(game.waitFor(5000, "石敢当"));
		return game;
	}

	@Test
	public void occupyHoldsTheSlotUntilThePlayerGivesItUpAndLeaves() throws Exception {
		Start game = enter();
		try {
			assertTrue(game.waitFor(500, "30--39等级"));

			game.command("tap 311 389");
			// The slot at 311 389 is sent as page 1, slot 1 in the 12001 occupy request.
			OperateReq req = game.getServer().awaitRequest(12001, 5000).decode(OperateReq.class);
			assertEquals(1, req.pages_);
			assertEquals(1, req.slots_);
			assertTrue(game.waitFor(5000, "云中鹤"));

			game.waitFor(300, null);
			game.command("tap 311 389");
			// Tapping the held slot again asks for confirmation first; confirming sends 12005 for
			// slot 1.
			assertTrue(game.waitFor(5000, "放弃占领将只获得一半的奖励"));
			game.command("tap 338 292");
			req = game.getServer().awaitRequest(12005, 5000).decode(OperateReq.class);
			assertEquals(1, req.slots_);
			// Waits up to about 5 s for 云中鹤 to leave the slot.
			for (int i = 0; i < 50 && Fights.screen.shows("云中鹤"); i++) {
				game.waitFor(100, null);
			}
			assertFalse(Fights.screen.shows("云中鹤"));

			// No slot is held any more, so leaving asks nothing.
			game.command("tap 770 20");
			assertNotNull(game.getServer().awaitRequest(12009, 5000));
			assertTrue(game.waitGone(5000, "GentlewomenView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aChallengeFightsTheOccupantAndTheLogReplaysIt() throws Exception {
		Start game = enter();
		try {
			game.command("tap 123 389");
			// The slot at 123 389 is slot 0; the challenge runs a fight, given up to 15 s to reach
			// the reward text, which must show 120.
			OperateReq req = game.getServer().awaitRequest(12003, 5000).decode(OperateReq.class);
			assertEquals(0, req.slots_);
			assertTrue(game.waitFor(15000, "经验奖励"));
			assertTrue(game.waitFor(100, "120"));

			// After the result is closed, the log at 707 23 lists the fight, and its entry at 679
			// 88 replays it in BattleView.
			game.command("tap 450 365");
			game.waitFor(500, null);
			game.command("tap 707 23");
			assertTrue(game.waitFor(5000, "云中鹤击败了碧瑶"));
			game.command("tap 679 88");
			assertTrue(game.waitFor(5000, "BattleView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void reliveAndBothBoostsAreBoughtAfterAConfirm() throws Exception {
		Start game = enter();
		try {
			// Relive asks for 10 gold; once confirmed it sends 12011, and the server's answer that
			// the player is not dead must be shown.
			game.command("tap 541 462");
			assertTrue(game.waitFor(5000, "确认花费10元宝进行复活吗?"));
			game.command("tap 338 292");
			assertNotNull(game.getServer().awaitRequest(12011, 5000));
			assertTrue(game.waitFor(5000, "未死亡，无需复活"));

			// The two boosts each ask for 20 gold; confirmed, they send 12013 and 12015 and show
			// +20% and +15%.
			game.command("tap 641 462");
			assertTrue(game.waitFor(5000, "确认花费20元宝进行鼓舞吗?"));
			game.command("tap 338 292");
			assertNotNull(game.getServer().awaitRequest(12013, 5000));
			assertTrue(game.waitFor(5000, "+20%"));

			game.command("tap 735 462");
			assertTrue(game.waitFor(5000, "确认花费20元宝进行鼓舞吗?"));
			game.command("tap 338 292");
			assertNotNull(game.getServer().awaitRequest(12015, 5000));
			assertTrue(game.waitFor(5000, "+15%"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theGainsAreToldAndTheEventClosingTakesThePlayerOut() throws Exception {
		Start game = enter();
		try {
			NtfKeyValues gains = new NtfKeyValues();
			// One key/value pair, key 1 with value 20, must be shown as the attack gain of 20%.
			gains.keyValues_ = new KeyValues[] { new KeyValues() };
			gains.keyValues_[0].key_ = 1;
			gains.keyValues_[0].values_ = 20;
			game.getServer().push(12114, gains);
			assertTrue(game.waitFor(5000, "仙女增益：攻击增加20%"));

			// An NtfOpenFlags with no fields set must be read as the event closing: the end text
			// shows and GentlewomenView goes.
			NtfOpenFlags closed = new NtfOpenFlags();
			game.getServer().push(12102, closed);
			assertTrue(game.waitFor(5000, "仙女争夺活动结束"));
			assertTrue(game.waitGone(5000, "GentlewomenView"));
		} finally {
			game.close();
		}
	}
}
