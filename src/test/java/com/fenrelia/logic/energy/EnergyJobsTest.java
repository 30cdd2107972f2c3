package com.fenrelia.logic.energy;

import static org.junit.Assert.assertTrue;

import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Energy bought from the main screen's "+", until the VIP level caps the purchases.
 */
@RunWith(RobolectricTestRunner.class)
public class EnergyJobsTest {
	@Test
	public void energyIsBoughtUpToTheVipCap() throws Exception {
		Start game = new Start();
		game.open(Start.DIR + "start.json", Start.DIR + "role.json", Start.DIR + "energy.json");
		try {
			assertTrue(game.waitFor(20000, "青云一区"));
			game.command("tap 400 240");
			assertTrue(game.waitFor(60000, "DebugLoginView"));
			game.command("tap 400 180");
			game.type("云游客");
			game.command("tap 400 270");
			assertTrue(game.waitFor(20000, "MainPanel"));
			game.waitFor(1000, null);

			// The first purchase tier costs 10 gold for 50 energy and needs no VIP level.
			game.command("tap 231 25");
			assertTrue(game.waitFor(3000, "花费10元宝补充50点精力值"));
			game.command("tap 338 292");
			game.getServer().awaitRequest(11005, 3000);
			game.waitFor(1000, null);

			// The second tier needs VIP 2; the player is VIP 1.
			game.command("tap 231 25");
			assertTrue(game.waitFor(3000, "已到达购买上限，提升VIP等级可增加购买次数"));
			assertTrue(game.waitFor(3000, "VipView"));
		} finally {
			game.close();
		}
	}
}
