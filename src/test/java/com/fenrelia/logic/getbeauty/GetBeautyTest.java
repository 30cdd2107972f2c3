package com.fenrelia.logic.getbeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.recruit.model.packet.GetSkillTipReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The beauty event from its main-screen icon (getbeauty.json opens function 46, pushes the
 * event on the 7th sign-in day, and answers the sign-in (13002), the take-home (13004) and the
 * skill's tip (4806)).
 */
@RunWith(RobolectricTestRunner.class)
public class GetBeautyTest {
	@Test
	public void theSeventhSignInLetsTheFirstBeautyBeTakenHome() throws Exception {
		Start game = Fights.login(Start.DIR + "getbeauty.json");
		try {
			Fights.tapIcon(game, "res/img12/zzgn46.png");
			assertTrue(game.waitFor(5000, "青莲剑诀"));
			// The icon is marked until today's sign-in.
			assertTrue(game.waitFor(5000, "zmain_zhuanquan"));
			// No beauty can be taken before the sign-in.
			game.command("tap 110 379");
			assertNull(game.getServer().awaitRequest(13004, 300));

			game.command("tap 629 155");
			assertNotNull(game.getServer().awaitRequest(13002, 5000));
			assertTrue(game.waitFor(5000, "签到成功"));
			assertTrue(game.waitFor(5000, "common_nr_yilingqu"));
			assertTrue(game.waitGone(5000, "zmain_zhuanquan"));

			game.waitFor(500, null);
			game.command("tap 110 379");
			assertNotNull(game.getServer().awaitRequest(13004, 5000));
			assertTrue(game.waitFor(5000, "领取成功"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aBeautysSkillIconShowsTheSkillsTip() throws Exception {
		Start game = Fights.login(Start.DIR + "getbeauty.json");
		try {
			Fights.tapIcon(game, "res/img12/zzgn46.png");
			assertTrue(game.waitFor(5000, "青莲剑诀"));
			game.waitFor(500, null);
			game.command("tap 304 365");
			assertEquals(1, game.getServer().awaitRequest(4806, 5000).decode(GetSkillTipReq.class).skillId);
			assertTrue(game.waitFor(5000, "剑气伤敌，造成120点伤害"));
		} finally {
			game.close();
		}
	}
}
