package com.fenrelia.logic.caves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.caves.model.packet.CavesOwnerId;
import com.fenrelia.logic.caves.model.packet.NtfUnifyResponse;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's own caves from the main menu (caves.json opens function 28 and answers 12501 with
 * the caves data and the unified response, and 12505, the spring's collection, with the new data).
 */
@RunWith(RobolectricTestRunner.class)
public class CavesTest {
	private static Start open() throws Exception {
		Start game = Fights.login(Start.DIR + "caves.json");
		assertTrue(game.waitFor(5000, "我知道了"));
		game.command("tap 400 360");
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 628 437");
		return game;
	}

	@Test
	public void ownCavesOpenWithTheWelcomeAndAStatusSaysWhatFailed() throws Exception {
		Start game = open();
		try {
			assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(12501, 5000).decode(CavesOwnerId.class).roleId);
			assertTrue(game.waitFor(5000, "我的洞府"));
			assertTrue(game.waitFor(5000, "欢迎来到云中鹤的洞府"));

			NtfUnifyResponse refused = new NtfUnifyResponse();
			refused.requestOpcode_ = 12509;
			refused.status_ = 6160;
			game.getServer().push(12400, refused);
			assertTrue(game.waitFor(5000, "VIP等级过低"));
		} finally {
			game.close();
		}
	}

	@Test
	public void springCollectionStartsTheCooldownThatTheServerSends() throws Exception {
		Start game = open();
		try {
			assertTrue(game.waitFor(5000, "我的洞府"));
			game.command("tap 190 268");
			assertTrue(game.waitFor(5000, "征收"));
			game.command("tap 404 379");
			game.getServer().awaitRequest(12505, 5000);
			assertTrue(game.waitFor(5000, "00:59:5"));
		} finally {
			game.close();
		}
	}
}
