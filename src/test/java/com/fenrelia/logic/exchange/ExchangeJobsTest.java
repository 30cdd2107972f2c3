/*
 * Drives the merchant's exchange window by taps against a stub server loaded from exchange.json.
 * One exchange must send a single 8202 request for show 1 and entry 11, and the owned count must
 * drop from 5 to 2. A second tap, with fewer owned than the entry needs, must add no request. That
 * is checked by counting every 8202 the stub has recorded. The game is closed in finally, so the
 * session ends even when an assertion fails.
 */
package com.fenrelia.logic.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.exchange.model.packet.ExchangeItemReq;
import com.fenrelia.stubs.server.GameServerStub;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The exchange from the merchant NPC at 招募台: an entry exchanged while enough is owned.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeJobsTest {
	@Test
	public void itemsAreExchangedAtTheMerchant() throws Exception {
		Start game = Fights.login(Start.DIR + "exchange.json");
		try {
			game.waitFor(1000, null);
			game.command("tap 300 200");
			assertTrue(game.waitFor(5000, "商人"));
			game.command("tap 450 220");
			assertTrue(game.waitFor(5000, "兑换"));
			game.command("tap 537 465");
			// The 8200 request is awaited first, so the count of 5 is read only after the window
			// has asked the server.
			game.getServer().awaitRequest(8200, 5000);
			assertTrue(game.waitFor(5000, "拥有经验丹: 5"));

			game.command("tap 419 168");
			ExchangeItemReq req = game.getServer().awaitRequest(8202, 5000).decode(ExchangeItemReq.class);
			assertEquals(1, req.showId);
			assertEquals(11, req.exchangeId);
			// 5 owned minus the 3 the entry takes leaves 2.
			assertTrue(game.waitFor(5000, "拥有经验丹: 2"));

			// Two left of the three needed: 兑换 sends nothing more.
			game.waitFor(300, null);
			game.command("tap 419 168");
			game.waitFor(500, null);
			int sent = 0;
			// Counts all recorded 8202 requests, the first exchange included, so a total of 1
			// means the second tap sent nothing.
			for (GameServerStub.Request r : game.getServer().getRequests()) {
				sent += r.opcode == 8202 ? 1 : 0;
			}
			assertEquals(1, sent);
		} finally {
			game.close();
		}
	}
}
