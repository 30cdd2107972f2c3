package com.fenrelia.logic.equip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.equip.model.packet.EquipPreUpStarReq;
import com.fenrelia.logic.equip.model.packet.EquipUpStarReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The equipment window from the main menu: worn gear picked on the 强化 tab, its preview, and a
 * strengthening.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipJobsTest {
	@Test
	public void wornGearIsStrengthened() throws Exception {
		Start game = new Start();
		game.open(Start.DIR + "start.json", Start.DIR + "role.json", Start.DIR + "partner.json",
				Start.DIR + "equip.json");
		try {
			assertTrue(game.waitFor(20000, "青云一区"));
			game.command("tap 400 240");
			assertTrue(game.waitFor(60000, "DebugLoginView"));
			game.command("tap 400 180");
			game.type("云游客");
			game.command("tap 400 270");
			assertTrue(game.waitFor(20000, "MainPanel"));
			game.waitFor(1000, null);
			game.command("tap 766 438");
			game.waitFor(500, null);
			game.command("tap 766 225");
			assertTrue(game.waitFor(5000, "普通强化"));

			// The sword worn in the weapon slot, then 强化 in its tips.
			game.command("tap 158 314");
			assertTrue(game.waitFor(5000, "EquipTipsView"));
			game.command("tap 455 402");
			EquipPreUpStarReq preview = game.getServer().awaitRequest(2709, 5000).decode(EquipPreUpStarReq.class);
			assertEquals(10001, preview.partnerId);
			assertEquals(0, preview.cellId);
			assertTrue(game.waitFor(5000, "成功率90%"));

			game.command("tap 713 432");
			EquipUpStarReq up = game.getServer().awaitRequest(2704, 5000).decode(EquipUpStarReq.class);
			assertEquals(10001, up.partnerId);
			assertEquals(0, up.cellId);
			assertEquals(2, up.type);
			assertEquals(0, up.isForce);
			assertTrue(game.waitFor(5000, "强化成功"));
		} finally {
			game.close();
		}
	}
}
