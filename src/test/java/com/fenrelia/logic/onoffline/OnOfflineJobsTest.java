package com.fenrelia.logic.onoffline;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login gift from its main-screen icon: today's sign-in and the online award that is due.
 */
@RunWith(RobolectricTestRunner.class)
public class OnOfflineJobsTest {
	@Test
	public void signInAndOnlineAwardAreClaimed() throws Exception {
		Start game = Fights.login(Start.DIR + "onoffline.json");
		try {
			assertTrue(game.waitFor(20000, "每日登录领取礼包"));
			game.command("tap 400 360");
			// The icon is marked while an award can be claimed.
			assertTrue(game.waitFor(5000, "zmain_zhuanquan"));
			game.waitFor(500, null);
			game.command("tap 771 29");
			assertNotNull(game.getServer().awaitRequest(5908, 5000));
			assertTrue(game.waitFor(5000, "点击领取"));

			game.command("tap 274 188");
			assertNotNull(game.getServer().awaitRequest(5902, 5000));
			assertTrue(game.waitFor(5000, "签到成功"));

			game.waitFor(300, null);
			game.command("tap 646 166");
			assertNotNull(game.getServer().awaitRequest(5906, 5000));
			assertTrue(game.waitFor(5000, "领取成功"));
			assertTrue(game.waitGone(5000, "zmain_zhuanquan"));
		} finally {
			game.close();
		}
	}
}
