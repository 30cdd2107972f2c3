package com.fenrelia.logic.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.fund.model.packet.GetBuyFundReq;
import com.fenrelia.logic.fund.model.packet.GetFundAwardReq;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fund from its main-screen icon while the sale is open: the buy tab and a purchase, then the
 * player's own orders claimed one by one and all at once.
 */
@RunWith(RobolectricTestRunner.class)
public class FundJobsTest {
	private Start open() throws Exception {
		Start game = Fights.login(Start.DIR + "fund.json");
		// The icon is marked while buying is open, until it is tapped.
		assertTrue(game.waitFor(5000, "zmain_zhuanquan"));
		Fights.tapIcon(game, "zzgn31.png");
		game.getServer().awaitRequest(11407, 5000);
		assertTrue(game.waitFor(5000, "(100-1000)"));
		assertTrue(game.waitGone(5000, "zmain_zhuanquan"));
		return game;
	}

	@Test
	public void fundIsBought() throws Exception {
		Start game = open();
		try {
			game.command("tap 690 167");
			game.waitFor(300, null);
			game.command("tap 419 453");
			assertEquals(1000, game.getServer().awaitRequest(11409, 5000).decode(GetBuyFundReq.class).gold);
			assertTrue(game.waitFor(5000, "购买成功"));
		} finally {
			game.close();
		}
	}

	@Test
	public void ownOrdersAreClaimed() throws Exception {
		Start game = open();
		try {
			game.command("tap 145 29");
			game.getServer().awaitRequest(11401, 5000);
			assertTrue(game.waitFor(5000, "200元宝"));

			game.command("tap 648 268");
			assertEquals(1, game.getServer().awaitRequest(11403, 5000).decode(GetFundAwardReq.class).orderId);
			assertTrue(game.waitFor(5000, "common_nr_yilingqu.png"));

			game.command("tap 419 453");
			game.getServer().awaitRequest(11405, 5000);
			// The second order is marked taken too.
			assertTrue(game.waitFor(5000, "@603,285 60x60 {ResourceTexture: res/img01/common_nr_yilingqu.png}"));
		} finally {
			game.close();
		}
	}
}
