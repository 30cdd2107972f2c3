/*
 * Covers inheritance between two partners. openInherit logs in with the partner and inherit data,
 * then taps until both 青衣 and 铁牛 are shown. Each test then works the preview, pill, perfect and
 * confirm buttons. The preview request 105 is sent more than once, so the tests pick a 105 by its
 * order. The final 106 must carry the settings chosen.
 */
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
 * Inheritance from the role window's partner page (inherit.json gives the player 青衣, 铁牛 and one
 * 传承丹 and answers 5600, 105 and 106).
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerInheritTest {
	/**
	 * partner.json is loaded before inherit.json. The taps open the role window and the 青衣 page,
	 * then its 传承 tab, and the tap at (254,449) must bring up 铁牛.
	 */
	private static Start openInherit() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "inherit.json");
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 767 369");
		assertTrue(game.waitFor(5000, "青衣"));
		game.command("tap 58 106");
		assertTrue(game.waitFor(5000, "传承"));
		game.command("tap 254 449");
		assertTrue(game.waitFor(5000, "铁牛"));
		return game;
	}

	@Test
	public void aPreviewedInheritanceIsConfirmed() throws Exception {
		Start game = openInherit();
		try {
			game.command("tap 560 105");
			// The preview sends 20002 as partner1Id and 20001 as partner2Id, and perfect is off by
			// default.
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

	@Test
	public void aPillRaisesTheRateUntilNoneAreLeftAndPerfectGoesToTheFull() throws Exception {
		Start game = openInherit();
		try {
			game.command("tap 560 105");
			game.getServer().awaitRequest(105, 5000);
			assertTrue(game.waitFor(5000, "LV 6"));
			game.command("tap 718 433");
			// The 2 picks the second 105 request, the one the pill tap sends, whose
			// inheritPillCount must be 1.
			PartnerPreInheritReq pill = game.getServer().awaitRequest(105, 2, 5000).decode(PartnerPreInheritReq.class);
			assertEquals(1, pill.inheritPillCount);
			// One pill lifts the rate from 50% to 51%; the reset test below shows 50% with no
			// pill.
			assertTrue(game.waitFor(5000, "51%"));
			// Each pill used lowers the price of the perfect option.
			assertTrue(game.waitFor(5000, "使用245元宝进行100%完美传承"));
			game.waitFor(500, null);
			// inherit.json gives one pill, so this second tap finds none left. The next 105 is
			// therefore the third, the one the perfect option sends.
			game.command("tap 718 433");
			assertTrue(game.waitFor(5000, "已经没有传承丹!"));

			game.waitFor(500, null);
			game.command("tap 103 423");
			assertTrue(game.getServer().awaitRequest(105, 3, 5000).decode(PartnerPreInheritReq.class).perfectInherit);
			// The text is matched with its position and zero size. This way the 100% must be the
			// rate label at (432,373), not some other 100% on screen.
			assertTrue(game.waitFor(5000, "@432,373 0x0 \"100%\""));
			game.waitFor(500, null);
			game.command("tap 408 429");
			PartnerInheritReq req = game.getServer().awaitRequest(106, 5000).decode(PartnerInheritReq.class);
			assertTrue(req.perfectInherit);
			// The pill used earlier is still sent with the confirm, along with perfect.
			assertEquals(1, req.inheritPillCount);
			assertTrue(game.waitFor(5000, "传承成功"));
		} finally {
			game.close();
		}
	}

	@Test
	public void choosingPartnerOneAgainResetsTheRateAndPerfectStillWorks() throws Exception {
		Start game = openInherit();
		try {
			game.command("tap 560 105");
			game.getServer().awaitRequest(105, 5000);
			assertTrue(game.waitFor(5000, "LV 6"));
			game.command("tap 718 433");
			assertTrue(game.waitFor(5000, "51%"));
			game.waitFor(500, null);
			// Tapping partner one again drops the rate label back to 50%.
			game.command("tap 229 349");
			assertTrue(game.waitFor(5000, "@432,373 0x0 \"50%\""));
			game.command("tap 103 423");
			// As in the pill test, the perfect preview is expected as the third 105.
			assertTrue(game.getServer().awaitRequest(105, 3, 5000).decode(PartnerPreInheritReq.class).perfectInherit);
		} finally {
			game.close();
		}
	}
}
