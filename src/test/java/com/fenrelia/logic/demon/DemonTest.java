package com.fenrelia.logic.demon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.demon.model.packet.GridPriceReq;
import com.fenrelia.logic.demon.model.packet.OpenGridReq;
import com.fenrelia.logic.demon.model.packet.SeekDemonReq;
import com.fenrelia.stubs.start.Start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The demon window from the main menu (demon.json opens function 27 and answers 6101, 6103, and
 * 6147 and 6130 for the first bag slot).
 */
@RunWith(RobolectricTestRunner.class)
public class DemonTest {
	private static Start open() throws Exception {
		Start game = Fights.login(Start.DIR + "demon.json");
		assertTrue(game.waitFor(5000, "我知道了"));
		game.command("tap 400 360");
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 628 437");
		assertTrue(game.waitFor(5000, "青木仙元"));
		return game;
	}

	@Test
	public void seekSendsTheCurrentTierAndShowsTheNewDemon() throws Exception {
		Start game = open();
		try {
			game.command("tap 231 316");
			SeekDemonReq req = game.getServer().awaitRequest(6103, 3000).decode(SeekDemonReq.class);
			assertEquals(1, req.demonPoint);
			assertEquals(0, req.moneyType);
			assertTrue(game.waitFor(3000, "赤焰仙元"));

			// A failure status of the seek push says why.
			game.getServer().push(6123, 3331, null);
			assertTrue(game.waitFor(3000, "灵气不足"));
		} finally {
			game.close();
		}
	}

	@Test
	public void decomposeTabStaysClosedBelowLevel70() throws Exception {
		Start game = open();
		try {
			game.command("tap 331 22");
			assertTrue(game.waitFor(3000, "70级开启"));
			assertFalse(game.getServer().getRequests().stream().anyMatch(r -> r.opcode == 6144));
		} finally {
			game.close();
		}
	}

	@Test
	public void aLockedBagSlotOpensForTheGoldThatTheServerAsks() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream screen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(screen, true, "UTF-8"));
		Start game = open();
		System.setOut(out);
		try {
			game.command("tap 239 22");
			game.waitFor(1000, null);
			game.command("tap 460 90");
			assertEquals(0, game.getServer().awaitRequest(6147, 3000).decode(GridPriceReq.class).gridId);
			assertTrue(game.waitFor(3000, "您是否花费20元宝开启格子"));
			game.command("tap 338 292");
			assertEquals(0, game.getServer().awaitRequest(6130, 3000).decode(OpenGridReq.class).gridId);
			game.waitFor(1000, null);
			screen.reset();
			game.command("screen");
			// The bag of 16 had no open slot; now the first one is open.
			assertEquals(15, screen.toString("UTF-8").split("common_nr_bj_tubiao_suo", -1).length - 1);
		} finally {
			game.close();
		}
	}
}
