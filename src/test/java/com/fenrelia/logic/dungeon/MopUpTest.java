/*
 * Drives the cave's sweep panel with the dungeon.json and energy.json fixtures. The same button
 * both starts a sweep, sending 5120 with the dungeon and count, and stops it, sending 5122. Its
 * label switches between start and stop. A 5125 round notification pushed by the test fills the
 * spoils list. The second test changes the count in the box between two starts.
 */
package com.fenrelia.logic.dungeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.dungeon.model.packet.MopUpDungeonNtf;
import com.fenrelia.logic.dungeon.model.packet.MopUpStartReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sweeping the cave: one round asked for, stopped and asked for again, and its spoils listed when
 * the server reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class MopUpTest {
	/**
	 * Start, stop before any round, start again, then one round reported.
	 */
	@Test
	public void sweepTheCaveOnceAndListTheSpoils() throws Exception {
		Start game = Fights.login(Start.DIR + "dungeon.json", Start.DIR + "energy.json");
		try {
			game.command("tap 620 330");
			assertTrue(game.waitFor(5000, "DungeonEntranceView"));
			game.command("tap 625 242");
			assertTrue(game.waitFor(5000, "开始扫荡"));
			game.command("tap 558 323");
			game.waitFor(500, null);
			// The first start uses the box's default of one round for dungeon 1001.
			MopUpStartReq req = game.getServer().awaitRequest(5120, 5000).decode(MopUpStartReq.class);
			assertEquals(1001, req.dungeonId);
			assertEquals(1, req.times);

			// Stopped before its first round, the sweep can be started again.
			assertTrue(game.waitFor(5000, "停止扫荡"));
			// The pause lets the panel finish switching to its stop state before the same button
			// is tapped again.
			game.waitFor(1000, null);
			game.command("tap 558 323");
			// Stopping sends 5122; only its arrival is checked, not its body.
			assertNotNull(game.getServer().awaitRequest(5122, 5000));
			assertTrue(game.waitFor(5000, "扫荡停止.."));
			assertTrue(Fights.screen.shows("开始扫荡"));
			game.waitFor(1000, null);
			game.command("tap 558 323");
			assertTrue(game.waitFor(5000, "停止扫荡"));

			// One round of one, with 55 exp, 321 copper and item 3301. The list must show the
			// copper, the 攻击宝石 name for that item and the finished text.
			MopUpDungeonNtf round = new MopUpDungeonNtf();
			round.dungeonId = 1001;
			round.curRound = 1;
			round.maxRound = 1;
			round.resultStatus = 1;
			round.entranceRemaining = 2;
			round.exp = 55;
			round.copper = 321;
			round.items = new int[] { 3301 };
			game.getServer().push(5125, round);
			assertTrue(game.waitFor(5000, "第1轮:"));
			String list = Fights.screen.dump();
			assertTrue(list.contains("\"321\"") && list.contains("攻击宝石") && list.contains("扫荡完毕"));
		} finally {
			game.close();
		}
	}

	/** After a stopped sweep the player types a new count into the box and sweeps that often. */
	@Test
	public void aStoppedSweepTakesANewCount() throws Exception {
		// Like the test above up to the stop, then a new count typed into the box.
		Start game = Fights.login(Start.DIR + "dungeon.json", Start.DIR + "energy.json");
		try {
			game.command("tap 620 330");
			assertTrue(game.waitFor(5000, "DungeonEntranceView"));
			game.command("tap 625 242");
			assertTrue(game.waitFor(5000, "开始扫荡"));
			game.command("tap 558 323");
			assertTrue(game.waitFor(5000, "停止扫荡"));
			game.waitFor(1000, null);
			game.command("tap 558 323");
			assertTrue(game.waitFor(5000, "扫荡停止.."));
			game.waitFor(1000, null);
			// Focuses the count box so the typed 2 replaces the round count.
			game.command("tap 530 172");
			game.waitFor(500, null);
			game.type("2");
			game.waitFor(500, null);
			game.command("tap 558 323");
			// The 2 in the call asks for the second 5120 request, because the first start already
			// sent one with the default count of 1.
			assertEquals(2, game.getServer().awaitRequest(5120, 2, 5000).decode(MopUpStartReq.class).times);
		} finally {
			game.close();
		}
	}
}
