package com.fenrelia.logic.gentlewomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.gentlewomen.model.packet.NtfOpenFlags;
import com.fenrelia.logic.gentlewomen.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.gentlewomen.model.packet.OperateReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The evening event from its main-screen icon (gentlewomen.json opens function 24, opens the
 * event and answers the entry with the slots).
 */
@RunWith(RobolectricTestRunner.class)
public class GentlewomenTest {
	private static Start enter() throws Exception {
		Start game = Fights.login(Start.DIR + "gentlewomen.json");
		// The new function's notice takes a tap once it has opened.
		assertTrue(game.waitFor(5000, "我知道了"));
		for (int i = 0; i < 3 && game.waitFor(500, "我知道了"); i++) {
			game.waitFor(300, null);
			game.command("tap 400 360");
		}
		game.waitFor(500, null);
		game.command("tap 770 84");
		assertTrue(game.waitFor(5000, "石敢当"));
		return game;
	}

	@Test
	public void enterShowsTheSlotsAndOccupyNamesTheSlot() throws Exception {
		Start game = enter();
		try {
			assertTrue(game.waitFor(500, "30--39等级"));

			game.command("tap 311 389");
			OperateReq req = game.getServer().awaitRequest(12001, 5000).decode(OperateReq.class);
			assertEquals(1, req.pages_);
			assertEquals(1, req.slots_);
			NtfUnifyResponse refused = new NtfUnifyResponse();
			refused.requestOpcode_ = 12001;
			refused.status_ = 6112;
			game.getServer().push(12100, refused);
			assertTrue(game.waitFor(5000, "只能占领一个位置"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theEventClosingTakesThePlayerOut() throws Exception {
		Start game = enter();
		try {
			NtfOpenFlags closed = new NtfOpenFlags();
			game.getServer().push(12102, closed);
			assertTrue(game.waitFor(5000, "仙女争夺活动结束"));
			assertFalse(game.waitFor(500, "GentlewomenView"));
		} finally {
			game.close();
		}
	}
}
