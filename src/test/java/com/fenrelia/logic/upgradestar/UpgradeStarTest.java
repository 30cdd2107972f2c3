package com.fenrelia.logic.upgradestar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.upgradestar.model.packet.UpgradeTripodReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The star tab of the role window (upgradestar.json pushes the tripod at login and answers 11308).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeStarTest {
	@Test
	public void raisingTheTripodWithCopperShowsItsNewExperience() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "upgradestar.json");
		try {
			game.command("tap 766 438");
			game.waitFor(800, null);
			game.command("tap 767 369");
			assertTrue(game.waitFor(5000, "升星"));
			game.command("tap 331 22");
			assertTrue(game.waitFor(5000, "开始渡劫"));
			game.command("tap 430 350");
			assertTrue(game.waitFor(5000, "20/100"));

			game.command("tap 405 377");
			UpgradeTripodReq req = game.getServer().awaitRequest(11308, 5000).decode(UpgradeTripodReq.class);
			assertEquals(1, req.upgradeType);
			assertTrue(game.waitFor(5000, "30/100"));
		} finally {
			game.close();
		}
	}
}
