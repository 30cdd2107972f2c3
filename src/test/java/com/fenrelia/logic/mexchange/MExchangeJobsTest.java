package com.fenrelia.logic.mexchange;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.role.model.RoleAttrChangeListener;
import com.fenrelia.logic.role.model.packet.RoleAttrChangedNty;
import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 聚财符 from its main-screen icon: closed below level 17, then used for copper, free and then
 * for gold.
 */
@RunWith(RobolectricTestRunner.class)
public class MExchangeJobsTest {
	@Test
	public void goldIsExchangedFromLevel17() throws Exception {
		Start game = Fights.login(Start.DIR + "mexchange.json");
		try {
			assertTrue(game.waitFor(20000, "使用聚财符，兑换铜钱"));
			game.command("tap 400 360");
			game.waitFor(500, null);

			// mexchange.json gives the role level 17; below that it is closed.
			level(game, 16);
			game.command("tap 72 378");
			assertTrue(game.waitFor(5000, "聚财符17级开启"));
			assertNull(game.getServer().awaitRequest(8103, 300));
			level(game, 17);
			game.command("tap 72 378");
			assertNotNull(game.getServer().awaitRequest(8103, 5000));
			assertTrue(game.waitFor(5000, "获得5000铜钱"));

			// The first use costs nothing and goes out at once; this one doubles.
			game.command("tap 392 392");
			assertNotNull(game.getServer().awaitRequest(8101, 5000));
			assertTrue(game.waitFor(5000, "双倍收获"));
			assertTrue(game.waitFor(5000, "铜钱 +10000"));
			assertTrue(game.waitFor(5000, "消耗10元宝招财"));

			// The next use costs gold once the player confirms.
			game.waitFor(500, null);
			game.command("tap 392 392");
			assertTrue(game.waitFor(5000, "确认花费10元宝"));
			game.waitFor(500, null);
			game.command("tap 338 292");
			assertNotNull(game.getServer().awaitRequest(8101, 2, 5000));
		} finally {
			game.close();
		}
	}

	private static void level(Start game, int value) throws Exception {
		RoleAttrChangedNty up = new RoleAttrChangedNty();
		up.roleId = 10001;
		RoleAttrPair level = new RoleAttrPair();
		level.key = RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_LEVEL;
		level.val = value;
		up.pairs = new RoleAttrPair[] { level };
		game.getServer().push(60, up);
		game.waitFor(800, null);
	}
}
