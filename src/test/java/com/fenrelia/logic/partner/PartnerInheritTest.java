package com.fenrelia.logic.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.partner.model.packet.PartnerInheritReq;
import com.fenrelia.logic.partner.model.packet.PartnerPreInheritReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Inheritance from the role window's partner page (inherit.json gives the player 青衣 and 铁牛
 * and answers 5600, 105 and 106).
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerInheritTest {
	@Test
	public void aPreviewedInheritanceIsConfirmed() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "inherit.json");
		try {
			game.command("tap 766 438");
			game.waitFor(800, null);
			game.command("tap 767 369");
			assertTrue(game.waitFor(5000, "青衣"));
			game.command("tap 58 106");
			assertTrue(game.waitFor(5000, "传承"));
			game.command("tap 254 449");
			assertTrue(game.waitFor(5000, "铁牛"));

			game.command("tap 560 105");
			PartnerPreInheritReq pre = game.getServer().awaitRequest(105, 5000).decode(PartnerPreInheritReq.class);
			assertEquals(20002, pre.partner1Id);
			assertEquals(20001, pre.partner2Id);
			assertFalse(pre.perfectInherit);
			// The preview shows the levels that the server computed.
			assertTrue(game.waitFor(5000, "LV 6"));

			game.command("tap 408 429");
			PartnerInheritReq req = game.getServer().awaitRequest(106, 5000).decode(PartnerInheritReq.class);
			assertEquals(20001, req.partner2Id);
			assertTrue(game.waitFor(5000, "传承成功"));
		} finally {
			game.close();
		}
	}
}
