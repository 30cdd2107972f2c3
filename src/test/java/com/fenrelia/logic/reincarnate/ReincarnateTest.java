/*
 * Tests partner reincarnation. openPreview logs in with the partner and reincarnation scripts and
 * opens the role window. It selects 青衣, opens its 转生 page, and checks the preview request for
 * partner 20002 and the condition line the script answers. One test then reincarnates with 12903.
 * The other pushes error 7201 and expects the next stage's requirement as text.
 */
package com.fenrelia.logic.reincarnate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.reincarnate.model.packet.PreReincarnateReq;
import com.fenrelia.logic.reincarnate.model.packet.ReincarnateReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reincarnation from the role window's partner page (partner.json gives 青衣, of stage 二转;
 * reincarnate.json answers 12901 and 12903).
 */
@RunWith(RobolectricTestRunner.class)
public class ReincarnateTest {
	private static Start openPreview() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "reincarnate.json");
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 767 369");
		assertTrue(game.waitFor(5000, "青衣"));
		// Picks 青衣 in the window's list. The 转生 button shows only after this.
		game.command("tap 58 106");
		assertTrue(game.waitFor(5000, "转生"));
		game.command("tap 348 449");
		// The preview asks for partner 20002, which partner.json gives as 青衣.
		PreReincarnateReq req = game.getServer().awaitRequest(12901, 5000).decode(PreReincarnateReq.class);
		assertEquals(20002, req.partnerId);
		// The condition line is marked (满足) when the requirement is met.
		assertTrue(game.waitFor(5000, "Lv30 2星铁牛 (满足)"));
		return game;
	}

	@Test
	public void reincarnatingAPartnerSaysSo() throws Exception {
		Start game = openPreview();
		try {
			game.command("tap 583 382");
			// Reincarnating asks with 12903 for the same partner as the preview.
			assertEquals(20002, game.getServer().awaitRequest(12903, 5000).decode(ReincarnateReq.class).partnerId);
			assertTrue(game.waitFor(5000, "转生成功"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aStarTooLowNamesWhatTheNextStageNeeds() throws Exception {
		Start game = openPreview();
		try {
			// 青衣 has reincarnated twice, so the third stage's condition is told.
			game.getServer().push(12904, 7201, null);
			assertTrue(game.waitFor(5000, "6星二转英雄才可进行三转"));
		} finally {
			game.close();
		}
	}
}
