/*
 * Tests for the role window's star tab, run against scripted server answers; each checks the
 * packet the client sends and the text shown after the answer. openStarTab logs in with two
 * scripts, taps through to the tab and waits for its start button, so every test begins on the
 * same screen. Each test closes the game in finally, so a failed assertion still shuts it down.
 * The elixir test puts elixirs in (flag 1), takes one out (flag 2), then raises the star. The
 * tripod test sends upgradeType 1 and expects experience to move from 20/100 to 30/100.
 */
package com.fenrelia.logic.upgradestar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.upgradestar.model.packet.PreUpgradeStarReq;
import com.fenrelia.logic.upgradestar.model.packet.UpgradeStarReq;
import com.fenrelia.logic.upgradestar.model.packet.UpgradeTripodReq;
import com.fenrelia.stubs.server.GameServerStub;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The star tab of the role window (upgradestar.json pushes the tripod, three elixirs and 青衣 at
 * star 2 at login, and answers 11304, 11306 and 11308).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeStarTest {
	/**
	 * The pause between the two taps lets the first tap take effect before the second, and each
	 * assertTrue fails the test if its text isn't shown within 5 s.
	 */
	private static Start openStarTab() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "upgradestar.json");
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 767 369");
		assertTrue(game.waitFor(5000, "升星"));
		game.command("tap 331 22");
		assertTrue(game.waitFor(5000, "开始渡劫"));
		return game;
	}

	@Test
	public void elixirsPutInAndTakenOutThenTheStarIsRaised() throws Exception {
		Start game = openStarTab();
		try {
			game.command("tap 220 439");
			PreUpgradeStarReq put = game.getServer().awaitRequest(11304, 5000).decode(PreUpgradeStarReq.class);
			assertEquals(20002, put.partnerId);
			assertEquals(1, put.flag);
			// Putting elixirs in sends a zero for each of the three source cells.
			assertArrayEquals(new short[] { 0, 0, 0 }, put.srcCellIds);
			assertTrue(game.waitFor(5000, "当前成功率:60%"));

			// The first grid's elixir is taken out through its dialog.
			game.command("tap 521 163");
			assertTrue(game.waitFor(5000, "卸下"));
			game.command("tap 406 358");
			GameServerStub.Request out = null;
			// Until the request is sent and its answer takes the wait circle away.
			for (int i = 0; i < 200 && (out == null || Fights.screen.shows("jiazaiquan")); i++) {
				game.waitFor(25, null);
				// skip(1) picks the second 11304 request, because the first was the put-in request
				// awaited above; the loop stops after at most 200 rounds of 25 ms, about 5 s.
				out = game.getServer().getRequests().stream().filter(r -> r.opcode == 11304).skip(1).findFirst().orElse(null);
			}
			PreUpgradeStarReq unuse = out.decode(PreUpgradeStarReq.class);
			assertEquals(2, unuse.flag);
			// The taken-out elixir is named by grid index 0, the first grid tapped above.
			assertArrayEquals(new short[] { 0 }, unuse.dstGridIndexes);

			game.command("tap 601 435");
			UpgradeStarReq up = game.getServer().awaitRequest(11306, 5000).decode(UpgradeStarReq.class);
			assertEquals(20002, up.partnerId);
			// The raise request carries a zero for each of the three elixir cells.
			assertArrayEquals(new short[] { 0, 0, 0 }, up.elixirCellIds);
			// The grids are emptied once the star is raised.
			assertTrue(game.waitFor(5000, "当前成功率:0%"));
		} finally {
			game.close();
		}
	}

	@Test
	public void raisingTheTripodWithCopperShowsItsNewExperience() throws Exception {
		Start game = openStarTab();
		try {
			game.command("tap 430 350");
			assertTrue(game.waitFor(5000, "20/100"));

			game.command("tap 405 377");
			UpgradeTripodReq req = game.getServer().awaitRequest(11308, 5000).decode(UpgradeTripodReq.class);
			assertEquals(1, req.upgradeType);
			// The answer to 11308 moves the shown experience from 20/100 to 30/100.
			assertTrue(game.waitFor(5000, "30/100"));
		} finally {
			game.close();
		}
	}
}
