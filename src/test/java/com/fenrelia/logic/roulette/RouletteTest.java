package com.fenrelia.logic.roulette;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.role.model.packet.RoleAttrChangedNty;
import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lucky wheel from its main-screen icon (roulette.json opens function 22 and answers the
 * wheel (2001) and each spin (2002), the first of them free).
 */
@RunWith(RobolectricTestRunner.class)
public class RouletteTest {
	@Test
	public void theWheelOpensAtLevel35AndAFreeSpinStopsOnTheServersGridThenSpinsArePaid() throws Exception {
		Start game = Fights.login(Start.DIR + "roulette.json");
		try {
			assertTrue(game.waitFor(5000, "转动幸运转盘，赢取奖励"));
			Fights.tapIcon(game, "res/img12/zzgn22.png");
			assertTrue(game.waitFor(5000, "幸运转盘35级开启"));
			assertNull(game.getServer().awaitRequest(2001, 300));

			RoleAttrChangedNty up = new RoleAttrChangedNty();
			up.roleId = Fights.ROLE_ID;
			up.pairs = new RoleAttrPair[] { new RoleAttrPair() };
			up.pairs[0].key = 59;
			up.pairs[0].val = 35;
			game.getServer().push(60, up);
			game.waitFor(1000, null);
			Fights.tapIcon(game, "res/img12/zzgn22.png");
			assertNotNull(game.getServer().awaitRequest(2001, 5000));
			assertTrue(game.waitFor(5000, "青衣剑客转到了十倍奖励"));

			game.command("tap 521 422");
			// The wheel asks for its result after its first lap.
			assertTrue(game.waitFor(5000, "云中鹤转到了灵石"));
			assertNotNull(game.getServer().awaitRequest(2002, 5000));
			// The highlight stands on grid 4, the fifth of the top row.
			assertTrue(game.waitFor(500, "@608,93 60x60 {ResourceTexture: res/img04/roulette_nr_tubiao_shanguang"));

			// With no free spin left, a spin costs the wheel's price.
			game.waitFor(500, null);
			game.command("tap 521 422");
			assertTrue(game.waitFor(5000, "需要花费20元宝"));
			game.waitFor(500, null);
			game.command("tap 338 292");
			// The wheel turns while frames run.
			for (int i = 0; i < 50 && game.getServer().awaitRequest(2002, 2, 0) == null; i++) {
				game.waitFor(100, null);
			}
			assertNotNull(game.getServer().awaitRequest(2002, 2, 0));
		} finally {
			game.close();
		}
	}
}
