/*
 * Drives the demon window of a Robolectric-run game against a stub server, one job per test. Each
 * test logs in with the demon.json fixture and opens the window through open(). It then taps
 * controls and checks two things: the request the stub server records, decoded into its packet
 * class, and the text the screen shows after the fixture answers. Pushes from the test stand in
 * for a failure status or an attribute change. Each test owns its Start and closes it in finally,
 * so no state passes between tests.
 */
package com.fenrelia.logic.demon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.demon.model.packet.ConvertDemonReq;
import com.fenrelia.logic.demon.model.packet.EnterDemonPointReq;
import com.fenrelia.logic.demon.model.packet.GetTipsReq;
import com.fenrelia.logic.demon.model.packet.GridPriceReq;
import com.fenrelia.logic.demon.model.packet.MoveDemonReq;
import com.fenrelia.logic.demon.model.packet.OnDecomReq;
import com.fenrelia.logic.demon.model.packet.OnExchangeReq;
import com.fenrelia.logic.demon.model.packet.OneKeyFusionReq;
import com.fenrelia.logic.demon.model.packet.OneKeyPullOffReq;
import com.fenrelia.logic.demon.model.packet.OpenGridReq;
import com.fenrelia.logic.demon.model.packet.SeekDemonReq;
import com.fenrelia.logic.demon.model.packet.SellDemonReq;
import com.fenrelia.logic.role.model.packet.RoleAttrChangedNty;
import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.stubs.start.Start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The demon window from the main menu (demon.json opens function 27 and answers 6101 with a bag
 * of one demon and one empty slot, 6103, 6147 and 6130 for the third bag slot, 6125 with the demon
 * on the role's first ring slot, 6128 with it back in the bag, 6120 with the sold demon gone, 6136
 * with the fused seek bag, 6144 with one exchange offer, 6138, 6140 and 6142, 6110 with the top tier
 * and a full fragment stack, 6114 with the converted demon).
 */
@RunWith(RobolectricTestRunner.class)
public class DemonTest {
	/**
	 * Logs in with the demon.json fixture and hands the new game to the tapping sequence below.
	 */
	private static Start open() throws Exception {
		return open(Fights.login(Start.DIR + "demon.json"));
	}

	/**
	 * Dismisses the login notice, opens the demon window from the main menu and waits until the
	 * bag's green demon is listed. Tests that must change the role first call this after their own
	 * pushes.
	 */
	private static Start open(Start game) throws Exception {
		assertTrue(game.waitFor(5000, "我知道了"));
		game.command("tap 400 360");
		game.command("tap 766 438");
		// A waitFor with null text is only a pause, here letting the menu settle before the next
		// tap.
		game.waitFor(800, null);
		game.command("tap 628 437");
		assertTrue(game.waitFor(5000, "青木仙元"));
		return game;
	}

	@Test
	public void seekSendsTheCurrentTierShowsTheNewDemonAndOneKeyFusesThem() throws Exception {
		Start game = open();
		try {
			game.command("tap 231 316");
			// Seeking sends tier 1 with money type 0, and the fixture's answer adds the red demon
			// to the seek bag.
			SeekDemonReq req = game.getServer().awaitRequest(6103, 5000).decode(SeekDemonReq.class);
			assertEquals(1, req.demonPoint);
			assertEquals(0, req.moneyType);
			assertTrue(game.waitFor(5000, "赤焰仙元"));

			// A failure status of the seek push says why.
			game.getServer().push(6123, 3331, null);
			assertTrue(game.waitFor(5000, "灵气不足"));

			// One key fuses the seek bag: the red demon takes in the green one.
			game.command("tap 690 254");
			// One-key fusion sends view type 0, the seek bag.
			assertEquals(0, game.getServer().awaitRequest(6136, 5000).decode(OneKeyFusionReq.class).viewType);
			// Polls at most 50 times at 100 ms, about five seconds, until the absorbed green demon
			// leaves the screen; the assert after the loop fails if it never does.
			for (int i = 0; i < 50 && Fights.screen.shows("青木仙元"); i++) {
				game.waitFor(100, null);
			}
			assertFalse(Fights.screen.shows("青木仙元"));
			assertTrue(game.waitFor(100, "赤焰仙元"));
		} finally {
			game.close();
		}
	}

	@Test
	public void decomposeTabStaysClosedBelowLevel70() throws Exception {
		Start game = open();
		try {
			game.command("tap 331 22");
			assertTrue(game.waitFor(5000, "70级开启"));
			// Below level 70 the tab only shows its lock text, so no 6144 exchange request may be
			// among the recorded requests.
			assertFalse(game.getServer().getRequests().stream().anyMatch(r -> r.opcode == 6144));
		} finally {
			game.close();
		}
	}

	@Test
	public void aLockedBagSlotOpensForTheGoldThatTheServerAsks() throws Exception {
		// System.out points at the UTF-8 buffer only while the game is opened. The screen
		// command's output is later read from that buffer after System.out is restored, so the
		// dump reaches the buffer through the stream the game took up during open.
		PrintStream out = System.out;
		ByteArrayOutputStream screen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(screen, true, "UTF-8"));
		Start game = open();
		System.setOut(out);
		try {
			game.command("tap 239 22");
			game.waitFor(1000, null);
			game.command("tap 642 90");
			// Tapping the first locked slot asks the price of grid 2 (grids count from 0), and the
			// fixture's price fills the gold prompt.
			assertEquals(2, game.getServer().awaitRequest(6147, 5000).decode(GridPriceReq.class).gridId);
			assertTrue(game.waitFor(5000, "您是否花费20元宝开启格子"));
			game.command("tap 338 292");
			assertEquals(2, game.getServer().awaitRequest(6130, 5000).decode(OpenGridReq.class).gridId);
			game.waitFor(1000, null);
			// Clearing the buffer first makes the count below see only this one dump.
			screen.reset();
			game.command("screen");
			// The bag of 16 had two open slots; now the third one is open.
			assertEquals(13, screen.toString("UTF-8").split("common_nr_bj_tubiao_suo", -1).length - 1);
		} finally {
			game.close();
		}
	}

	@Test
	public void aBagDemonIsSoldForItsCopper() throws Exception {
		Start game = open();
		try {
			game.command("tap 239 22");
			game.waitFor(1000, null);
			game.command("tap 460 95");
			assertTrue(game.waitFor(5000, "出售"));
			game.command("tap 332 382");
			assertTrue(game.waitFor(5000, "出售该仙元将获得400铜钱"));
			game.command("tap 338 292");
			// Selling the demon in bag grid 0 sends view type 1, the bag.
			SellDemonReq req = game.getServer().awaitRequest(6120, 5000).decode(SellDemonReq.class);
			assertEquals(0, req.gridId);
			assertEquals(1, req.viewType);
			assertTrue(game.waitFor(5000, "仙元卖出成功"));
			for (int i = 0; i < 50 && Fights.screen.shows("玄冰仙元"); i++) {
				game.waitFor(100, null);
			}
			assertFalse(Fights.screen.shows("玄冰仙元"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aBagDemonPutOnGoesToTheRoleRingAndComesOffWithTheOthers() throws Exception {
		Start game = open();
		try {
			game.command("tap 239 22");
			game.waitFor(1000, null);
			game.command("tap 460 95");
			assertTrue(game.waitFor(5000, "穿上"));
			game.command("tap 456 382");
			// Putting on moves bag grid 0 (view type 1) to the role's ring, view type 2, addressed
			// by the role id.
			MoveDemonReq req = game.getServer().awaitRequest(6125, 5000).decode(MoveDemonReq.class);
			assertEquals(0, req.sourceGridId);
			assertEquals(1, req.sourceViewType);
			assertEquals(Fights.ROLE_ID, req.desPartnerId);
			assertEquals(2, req.desViewType);
			assertTrue(game.waitFor(5000, "装备上 一个等级为2 蓝色玄冰仙元 仙元"));
			// The ring's first slot holds it now, and the bag no longer.
			String screen = Fights.screen.dump();
			// The name, quoted as a dump token, must occur once and after the DemonRoleCore node,
			// so it left the bag and sits in the ring.
			assertEquals(1, screen.split("\"玄冰仙元\"", -1).length - 1);
			assertTrue(screen.indexOf("\"玄冰仙元\"") > screen.indexOf("DemonRoleCore"));

			game.command("tap 247 454");
			// Taking all off is asked by role id only; the message confirms the demon went back to
			// the bag.
			assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(6128, 5000).decode(OneKeyPullOffReq.class).roleId);
			assertTrue(game.waitFor(5000, "妖元背包获得 一个等级为2 蓝色玄冰仙元 仙元"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aBagDemonQueuedAndDecomposedAtLevel70GivesTheFragmentsThatADemonIsExchangedFor() throws Exception {
		Start game = Fights.login(Start.DIR + "demon.json");
		try {
			// Before the window opens, the test pushes an attribute change of value 70 for the
			// role, so the decompose tab opens instead of showing its level-70 lock.
			RoleAttrChangedNty up = new RoleAttrChangedNty();
			up.roleId = Fights.ROLE_ID;
			up.pairs = new RoleAttrPair[] { new RoleAttrPair() };
			up.pairs[0].key = 59;
			up.pairs[0].val = 70;
			game.getServer().push(60, up);
			open(game);
			game.command("tap 331 22");
			game.getServer().awaitRequest(6144, 5000);
			assertTrue(game.waitFor(5000, "黄色碎片:"));
			game.command("tap 460 95");
			assertTrue(game.waitFor(5000, "出售"));
			game.command("tap 456 382");
			// Picking the bag demon asks tips for grid 0, and the tips show its level 2.
			assertEquals(0, game.getServer().awaitRequest(6138, 5000).decode(GetTipsReq.class).mGridId);
			assertTrue(game.waitFor(5000, "LV2"));

			game.command("tap 244 448");
			// Decomposing sends the one queued grid, 0. The fragment count then reads 7, and the
			// demon leaves the screen.
			assertArrayEquals(new short[] { 0 }, game.getServer().awaitRequest(6140, 5000).decode(OnDecomReq.class).gridIds);
			assertTrue(game.waitFor(5000, "\"7\""));
			// (?s) lets the pattern span lines: the "黄色碎片:" label must be followed by an XText
			// node whose quoted text is the count.
			assertTrue(Fights.screen.dump().matches("(?s).*\"黄色碎片:\"\\s+XText \\S+ \\S+ \"7\".*"));
			assertFalse(game.waitFor(100, "玄冰仙元"));

			// Seven yellow fragments are enough for the offer of five.
			game.command("tap 40 110");
			assertTrue(game.waitFor(5000, "黄色碎片: ×5"));
			// Shared pattern for the held fragment count, filled in with String.format.
			String held = "(?s).*\"黄色碎片:\"\\s+XText \\S+ \\S+ \"%d\".*";
			assertTrue(Fights.screen.dump().matches(String.format(held, 7)));
			game.command("tap 720 95");
			OnExchangeReq ex = game.getServer().awaitRequest(6142, 5000).decode(OnExchangeReq.class);
			// Exchanging sends the id, color and level of the fixture's single offer.
			assertEquals(701, ex.demonId);
			assertEquals(4, ex.color);
			assertEquals(1, ex.level);
			assertTrue(game.waitFor(5000, "金乌仙元 仙元"));
			// Waits for the count to drop by the offer's price, 7 minus 5 leaving 2.
			for (int i = 0; i < 50 && !Fights.screen.dump().matches(String.format(held, 2)); i++) {
				game.waitFor(100, null);
			}
			assertTrue(Fights.screen.dump().matches(String.format(held, 2)));
		} finally {
			game.close();
		}
	}

	@Test
	public void theSummonReachesTheTopTierAndAFullFragmentStackConvertsToADemon() throws Exception {
		Start game = open();
		try {
			game.command("tap 720 380");
			assertTrue(game.waitFor(5000, "是否花费50元宝直接进入真仙"));
			game.command("tap 338 292");
			// Entering the top tier directly for gold sends point type 4, after which the fragment
			// stack reads 10/10.
			assertEquals(4, game.getServer().awaitRequest(6110, 5000).decode(EnterDemonPointReq.class).PointType);
			assertTrue(game.waitFor(5000, "10/10"));
			// The pause lets the state settle, so the second summon tap is refused with the
			// top-tier message.
			game.waitFor(500, null);
			game.command("tap 720 380");
			assertTrue(game.waitFor(5000, "已经处于真仙状态，无法召唤"));

			game.command("tap 68 264");
			// Converting the full stack sends demon point 0. The new demon appears, and the quoted
			// "0/10" matches the emptied stack exactly.
			assertEquals(0, game.getServer().awaitRequest(6114, 5000).decode(ConvertDemonReq.class).demonPoint);
			assertTrue(game.waitFor(5000, "紫霞仙元"));
			assertTrue(game.waitFor(5000, "\"0/10\""));
		} finally {
			game.close();
		}
	}
}
