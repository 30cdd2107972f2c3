package com.fenrelia.logic.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.treasure.model.packet.TreasureComposeReq;
import com.fenrelia.logic.treasure.model.packet.TreasureShowReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The treasure dialog from the main menu (treasure.json opens function 26 and answers 11201,
 * 11203 and 11205): layer 1 with twelve treasures, the first two lit.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureTest {
	@Test
	public void makingATreasureUsesItsMaterials() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "treasure.json");
		try {
			assertTrue(game.waitFor(5000, "我知道了"));
			game.command("tap 400 360");
			game.command("tap 766 438");
			game.waitFor(800, null);
			game.command("tap 628 437");
			assertTrue(game.waitFor(5000, "zztdj3101"));

			game.command("tap 280 223");
			TreasureShowReq show = game.getServer().awaitRequest(11203, 5000).decode(TreasureShowReq.class);
			assertEquals(1, show.layerId);
			assertEquals(3, show.treasureGridId);
			assertTrue(game.waitFor(5000, "3/2"));

			game.command("tap 383 423");
			TreasureComposeReq make = game.getServer().awaitRequest(11205, 5000).decode(TreasureComposeReq.class);
			assertEquals(3101, make.treasureId);
			assertEquals(0, make.makeType);
			assertTrue(game.waitFor(5000, "1/2"));

			// Missing materials on the server's side are told.
			game.getServer().push(11206, 6406, null);
			assertTrue(game.waitFor(5000, "材料不足"));
		} finally {
			game.close();
		}
	}
}
