package com.fenrelia.logic.killchiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.killchiyou.model.packet.KillChiyouExchangePointsReq;
import com.fenrelia.logic.killchiyou.model.packet.KillChiyouHurtChiyouReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Chiyou hunt from its main-screen icon: the ranking, a copper hit and a points exchange.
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

			// Too few points: the server refuses and says why.
			game.command("tap 224 129");
			game.waitFor(500, null);
			assertEquals(1, game.getServer().awaitRequest(11664, 5000).decode(KillChiyouExchangePointsReq.class).exchangeId);
			game.getServer().push(11665, 7053, null);
			assertTrue(game.waitFor(5000, "\u79ef\u5206\u4e0d\u8db3"));
		} finally {
			game.close();
		}
	}
}
