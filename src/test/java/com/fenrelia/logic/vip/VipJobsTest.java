package com.fenrelia.logic.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.vip.model.packet.GetLevelRewardReq;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.main.model.packet.OpenFuncNtf;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The VIP window from the main screen's VIP button: the player's own level's page, its daily and
 * level rewards claimed and a recharge begun; and the first-recharge and daily first-recharge gifts
 * from their icons.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {
	@Test
	public void vipRewardsAreClaimed() throws Exception {
		Start game = Fights.login(Start.DIR + "vip.json");
		try {
			Fights.tapIcon(game, "main_vip_di.png");
			assertTrue(game.waitFor(5000, "VIP1 功能介绍"));
			assertTrue(game.waitFor(5000, "再充值300元宝, 您将成为VIP2"));

			// The daily reward of the player's level.
			game.command("tap 590 245");
			assertTrue(game.waitFor(5000, "VipAwardPopupPanel"));
			game.command("tap 394 355");
			game.getServer().awaitRequest(6154, 5000);
			assertTrue(game.waitFor(5000, "VIP1 功能介绍"));

			// The level reward, which the server finds already taken.
			game.getServer().reply(6156, 6157, 4162, null);
			game.waitFor(500, null);
			game.command("tap 590 344");
			assertTrue(game.waitFor(5000, "VipAwardPopupPanel"));
			game.command("tap 394 355");
			assertEquals(1, game.getServer().awaitRequest(6156, 5000).decode(GetLevelRewardReq.class).vipLevel);
			assertTrue(game.waitFor(5000, "奖励已经领取，不可再领"));

			// Recharging from the window shows the first-recharge rebate, then the platform's pay screen.
			game.waitFor(500, null);
			game.command("tap 627 100");
			assertTrue(game.waitFor(5000, "FirstRechargeRebateView"));
			game.waitFor(500, null);
			game.command("tap 709 347");
			assertTrue(game.waitFor(5000, "充值界面。。"));
		} finally {
			game.close();
		}
	}

	@Test
	public void firstRechargeGiftIsClaimed() throws Exception {
		Start game = Fights.login(Start.DIR + "vip.json");
		try {
			Fights.tapIcon(game, "zzgn20.png");
			game.getServer().awaitRequest(8506, 5000);
			assertTrue(game.waitFor(5000, "10元"));
			assertTrue(game.waitFor(5000, "经验丹"));

			game.command("tap 668 363");
			game.getServer().awaitRequest(8502, 5000);
			assertTrue(game.waitFor(5000, "common_nr_yilingqu.png"));
		} finally {
			game.close();
		}
	}

	@Test
	public void dailyFirstRechargeGiftIsClaimed() throws Exception {
		Start game = Fights.login(Start.DIR + "vip.json");
		try {
			// Opened after login, so that the first-recharge icon that the other tests tap stays put.
			OpenFuncNtf open = new OpenFuncNtf();
			open.newFuncId = 38;
			game.getServer().push(7001, open);
			assertTrue(game.waitFor(5000, "zzgn38.png"));
			game.waitFor(2000, null);
			Fights.tapIcon(game, "zzgn38.png");
			assertTrue(game.waitFor(5000, "今日首次充值任意金额"));
			game.waitFor(500, null);
			game.command("tap 683 379");
			game.getServer().awaitRequest(8551, 5000);
			assertTrue(game.waitFor(5000, "领取成功"));
			assertTrue(game.waitFor(5000, "common_nr_yilingqu.png"));
		} finally {
			game.close();
		}
	}
}
