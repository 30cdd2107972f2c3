package com.fenrelia.logic.energy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.energy.model.packet.EnergyNotEnough;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Energy bought from the main screen's "+", until the VIP level caps the purchases; and when the
 * server finds the energy short (11008), offered at the next tier's price.
 */
@RunWith(RobolectricTestRunner.class)
public class EnergyJobsTest {
	@Test
	public void energyIsBoughtUpToTheVipCap() throws Exception {
		Start game = Fights.login(Start.DIR + "energy.json");
		try {
			game.waitFor(1000, null);

			// The first purchase tier costs 10 gold for 50 energy and needs no VIP level.
			game.command("tap 231 25");
			assertTrue(game.waitFor(5000, "花费10元宝补充50点精力值"));
			game.command("tap 338 292");
			game.getServer().awaitRequest(11005, 5000);
			assertTrue(game.waitFor(5000, "精力值 +50"));
			assertTrue(Fights.screen.shows("130/100"));
			game.waitFor(1000, null);

			// The second tier needs VIP 2; the player is VIP 1.
			game.command("tap 231 25");
			assertTrue(game.waitFor(5000, "已到达购买上限，提升VIP等级可增加购买次数"));
			assertTrue(game.waitFor(5000, "VipView"));

			game.getServer().push(11008, new EnergyNotEnough());
			assertTrue(game.waitFor(5000, "花费20元宝补充50点精力值"));
			game.waitFor(500, null);
			game.command("tap 338 292");
			assertNotNull(game.getServer().awaitRequest(11005, 2, 5000));
		} finally {
			game.close();
		}
	}
}
