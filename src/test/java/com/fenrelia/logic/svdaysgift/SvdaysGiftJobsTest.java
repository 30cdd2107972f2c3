package com.fenrelia.logic.svdaysgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.svdaysgift.model.packet.GetGiftReq;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The seven-day gift from its main-screen icon, opened when the server opens the function: the
 * day that is due is claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class SvdaysGiftJobsTest {
	@Test
	public void theDueDayIsClaimed() throws Exception {
		Start game = Fights.login(Start.DIR + "svdaysgift.json");
		try {
			// The function opens with its notice.
			assertTrue(game.waitFor(20000, "开服七天，每日领取豪礼"));
			game.command("tap 400 360");
			assertTrue(game.waitFor(5000, "zmain_zhuanquan"));
			game.waitFor(500, null);
			game.command("tap 771 29");
			assertTrue(game.waitFor(5000, "SvdaysGiftDialog"));
			// Day 1 is taken, day 2 is due and shines.
			assertTrue(game.waitFor(5000, "activity_anniu_faguang"));

			// Day 3 is not due: its button sends nothing.
			game.command("tap 549 201");
			assertNull(game.getServer().awaitRequest(11504, 500));

			game.command("tap 549 144");
			assertEquals(2, game.getServer().awaitRequest(11504, 5000).decode(GetGiftReq.class).day);
			game.waitFor(1000, null);
			assertTrue(game.waitGone(5000, "activity_anniu_faguang"));
			assertTrue(game.waitGone(5000, "zmain_zhuanquan"));
		} finally {
			game.close();
		}
	}
}
