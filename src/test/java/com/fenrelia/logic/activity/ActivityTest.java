package com.fenrelia.logic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.activity.model.packet.GetActiveCodeAwardReq;
import com.fenrelia.logic.activity.model.packet.GetActivityRewardReq;
import com.fenrelia.logic.activity.model.packet.LoginNoticeNtf;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.main.model.packet.OpenFuncNtf;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The events window (activity.json opens function 11, pushes one recharge event with a
 * claimable award and opens a login event, and answers the claims (6023)).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
	@Test
	public void aClaimableAwardIsTakenAndAFullBagSaysSo() throws Exception {
		Start game = Fights.login(Start.DIR + "activity.json");
		try {
			// The icon is marked while the award can be claimed.
			assertTrue(game.waitFor(5000, "zmain_zhuanquan"));
			Fights.tapIcon(game, "res/img12/zzgn11.png");
			assertTrue(game.waitFor(5000, "充值有礼"));
			game.command("tap 160 90");
			assertTrue(game.waitFor(5000, "累计充值100元宝"));
			// The award row lies below the description: scroll it up, then press 领取.
			game.command("drag 470 400 470 150");
			game.command("tap 628 377");
			GetActivityRewardReq req = game.getServer().awaitRequest(6023, 5000).decode(GetActivityRewardReq.class);
			assertEquals(101, req.activityId);
			assertEquals(100, req.value);
			assertEquals(1, req.appendId);
			assertTrue(game.waitFor(5000, "领取成功"));
			assertTrue(game.waitFor(5000, "common_nr_yilingqu"));
			// 登录有礼 (102) is still to claim: the mark goes once that is claimed too.
			assertTrue(Fights.screen.shows("zmain_zhuanquan"));
			game.command("tap 160 175");
			assertTrue(game.waitFor(5000, "连续登录3天"));
			game.waitFor(1000, null);
			game.command("drag 470 400 470 150");
			game.command("tap 628 372");
			assertTrue(game.waitGone(5000, "zmain_zhuanquan"));

			game.getServer().push(6024, 3401, null);
			assertTrue(game.waitFor(5000, "背包空间不足"));
		} finally {
			game.close();
		}
	}

	/**
	 * activity.json opens 登录有礼 at login and issues its reward (6001, 6002); claiming it is
	 * answered with its freeze and close (6004, 6003), so it leaves the open window.
	 */
	@Test
	public void theEventsWindowFollowsTheEventPushes() throws Exception {
		Start game = Fights.login(Start.DIR + "activity.json");
		try {
			Fights.tapIcon(game, "res/img12/zzgn11.png");
			assertTrue(game.waitFor(5000, "登录有礼"));
			game.waitFor(500, null);
			game.command("tap 160 175");
			assertTrue(game.waitFor(5000, "连续登录3天"));
			game.waitFor(1000, null);
			game.command("drag 470 400 470 150");
			game.command("tap 628 372");
			assertEquals(102, game.getServer().awaitRequest(6023, 5000).decode(GetActivityRewardReq.class).activityId);
			assertTrue(game.waitGone(5000, "登录有礼"));
			assertTrue(Fights.screen.shows("充值有礼"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theLoginNoticeOpensTheEventsWindow() throws Exception {
		Start game = Fights.login();
		try {
			LoginNoticeNtf notice = new LoginNoticeNtf();
			notice.noticeContent = "新版本上线|周末双倍经验";
			game.getServer().push(6008, notice);
			assertTrue(game.waitFor(5000, "ActivityDialog"));
			assertTrue(game.waitFor(5000, "周末双倍经验"));
		} finally {
			game.close();
		}
	}

	@Test
	public void anActivationCodeIsSentAndAWrongOneIsRefused() throws Exception {
		Start game = Fights.login();
		try {
			OpenFuncNtf open = new OpenFuncNtf();
			open.newFuncId = 21;
			game.getServer().push(7001, open);
			assertTrue(game.waitFor(5000, "输入激活码领取礼包"));
			Fights.tapIcon(game, "res/img12/zzgn21.png");
			assertTrue(game.waitFor(5000, "输入激活码"));
			game.command("tap 392 303");
			assertTrue(game.waitFor(5000, "请输入激活码"));
			assertNull(game.getServer().awaitRequest(8400, 0));
			game.waitFor(500, null);

			game.command("tap 440 207");
			game.type("FX2026");
			game.command("tap 392 303");
			assertEquals("FX2026", game.getServer().awaitRequest(8400, 5000).decode(GetActiveCodeAwardReq.class).activeCode);
			game.getServer().push(8401, 5151, null);
			assertTrue(game.waitFor(5000, "激活码不正确"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theDailyHubOpensTheLuckyWheelRow() throws Exception {
		Start game = Fights.login();
		try {
			OpenFuncNtf open = new OpenFuncNtf();
			open.newFuncId = 35;
			game.getServer().push(7001, open);
			assertTrue(game.waitFor(5000, "参加每日活动，领取奖励"));
			Fights.tapIcon(game, "res/img12/zzgn35.png");
			assertTrue(game.waitFor(5000, "每日免费领取一次"));
			// The second row is the lucky wheel, which a level-5 role may not enter yet.
			game.command("tap 550 213");
			assertTrue(game.waitFor(5000, "幸运转盘35级开启"));
		} finally {
			game.close();
		}
	}
}
