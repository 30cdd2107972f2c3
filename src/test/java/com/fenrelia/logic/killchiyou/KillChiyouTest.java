package com.fenrelia.logic.killchiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.killchiyou.model.packet.KillChiyouExchangePointsReq;
import com.fenrelia.logic.killchiyou.model.packet.KillChiyouHurtChiyouReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Chiyou hunt from its main-screen icon: the ranking, a copper hit, a gold hit refused for want
 * of gold, a points exchange, the rank reward claimed, and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class KillChiyouTest {
	@Test
	public void hitChiyouWithCopperAndExchangePoints() throws Exception {
		Start game = Fights.login(Start.DIR + "killchiyou.json");
		try {
			Fights.tapIcon(game, "zzgn36.png");
			assertTrue(game.waitFor(5000, "KillChiyouView"));
			assertTrue(Fights.screen.shows("剑无痕") && Fights.screen.shows("dgw100100"));

			game.command("tap 346 417");
			game.waitFor(500, null);
			assertEquals(1, game.getServer().awaitRequest(11662, 5000).decode(KillChiyouHurtChiyouReq.class).hurtType);
			assertTrue(game.waitFor(5000, "\u81f4\u547d\u4e00\u51fb!"));
			// A gold hit: short of gold, the server's refusal offers a recharge, which is declined.
			game.waitFor(500, null);
			game.command("tap 479 417");
			assertEquals(2, game.getServer().awaitRequest(11662, 2, 5000).decode(KillChiyouHurtChiyouReq.class).hurtType);
			game.getServer().push(11663, 7056, null);
			assertTrue(game.waitFor(5000, "元宝不足，立刻前往充值"));
			game.waitFor(500, null);
			game.command("tap 462 292");
			assertTrue(game.waitGone(5000, "元宝不足"));

			// 10 of the 12 points buy the first item.
			game.command("tap 224 129");
			game.waitFor(500, null);
			assertEquals(1, game.getServer().awaitRequest(11664, 5000).decode(KillChiyouExchangePointsReq.class).exchangeId);
			assertTrue(game.waitFor(5000, "\u5151\u6362\u6210\u529f"));
			assertTrue(game.waitFor(5000, "@106,380 0x0 \"2\""));

			// The rank reward is claimed once; leaving tells the server.
			game.waitFor(1000, null);
			game.command("tap 752 431");
			assertNotNull(game.getServer().awaitRequest(11666, 5000));
			assertTrue(game.waitFor(5000, "\u9886\u53d6\u6210\u529f"));
			game.waitFor(1000, null);
			game.command("tap 782 23");
			assertNotNull(game.getServer().awaitRequest(11660, 5000));
			assertTrue(game.waitFor(5000, "MainPanel"));
			assertFalse(Fights.screen.shows("KillChiyouView"));
		} finally {
			game.close();
		}
	}
}
