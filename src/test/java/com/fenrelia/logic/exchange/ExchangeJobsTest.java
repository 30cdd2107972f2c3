package com.fenrelia.logic.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.exchange.model.packet.ExchangeItemReq;
import com.fenrelia.stubs.server.GameServerStub;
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
		Start game = new Start();
		game.open(Start.DIR + "start.json", Start.DIR + "role.json", Start.DIR + "exchange.json");
		try {
			assertTrue(game.waitFor(20000, "青云一区"));
			game.command("tap 400 240");
			assertTrue(game.waitFor(60000, "DebugLoginView"));
			game.command("tap 400 180");
			game.type("云游客");
			game.command("tap 400 270");
			assertTrue(game.waitFor(20000, "MainPanel"));
			game.waitFor(1000, null);
			game.command("tap 300 200");
			assertTrue(game.waitFor(3000, "商人"));
			game.command("tap 450 220");
			assertTrue(game.waitFor(3000, "兑换"));
			game.command("tap 537 465");
			game.getServer().awaitRequest(8200, 3000);
			assertTrue(game.waitFor(3000, "拥有经验丹: 5"));

			game.command("tap 419 168");
			ExchangeItemReq req = game.getServer().awaitRequest(8202, 3000).decode(ExchangeItemReq.class);
			assertEquals(1, req.showId);
			assertEquals(11, req.exchangeId);
			assertTrue(game.waitFor(3000, "拥有经验丹: 2"));

			// Two left of the three needed: 兑换 sends nothing more.
			game.waitFor(300, null);
			game.command("tap 419 168");
			game.waitFor(500, null);
			int sent = 0;
			for (GameServerStub.Request r : game.getServer().getRequests()) {
				sent += r.opcode == 8202 ? 1 : 0;
			}
			assertEquals(1, sent);
		} finally {
			game.close();
		}
	}
}
