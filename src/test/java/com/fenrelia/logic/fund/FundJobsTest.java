package com.fenrelia.logic.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.fund.model.packet.GetBuyFundReq;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fund from its main-screen icon while the sale is open: the buy tab, and a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class FundJobsTest {
	@Test
	public void fundIsBought() throws Exception {
		Start game = Fights.login(Start.DIR + "fund.json");
		try {
			assertTrue(game.waitFor(20000, "开启基金"));
			game.command("tap 400 360");
			game.waitFor(500, null);
			game.command("tap 771 29");
			game.getServer().awaitRequest(11407, 5000);
			assertTrue(game.waitFor(5000, "(100-1000)"));

			game.command("tap 690 167");
			game.waitFor(300, null);
			game.command("tap 419 453");
			assertEquals(1000, game.getServer().awaitRequest(11409, 5000).decode(GetBuyFundReq.class).gold);
			assertTrue(game.waitFor(5000, "购买成功"));
		} finally {
			game.close();
		}
	}
}
