/*
 * Exercises the bag screen against scripted sessions. openBag logs in with the given scripts, taps
 * the main menu and then the bag entry, and waits for the trim button's text. It stores the
 * session in the game field so that the @After method closes it after every test. Tests then tap,
 * drag or push packets and check the decoded requests (202 trim, 208 use, 210 sell, 203 move, 207
 * extend) and the text shown. The refused-use test passes no script and scripts its own reply
 * instead.
 */
package com.fenrelia.logic.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.item.model.packet.ExtandContainer;
import com.fenrelia.logic.item.model.packet.MoveGoodsReq;
import com.fenrelia.logic.item.model.packet.ObtainNewGoodsNty;
import com.fenrelia.logic.item.model.packet.TotalSellGoods;
import com.fenrelia.logic.item.model.packet.TrimContainerGoodsReq;
import com.fenrelia.logic.item.model.packet.UseGoodsReq;
import com.fenrelia.logic.role.model.packet.RoleAttrChangedNty;
import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.stubs.start.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bag as a player uses it: opened from the main menu, trimmed, an item used, sold, moved, slots
 * unlocked.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemJobsTest {
	/**
	 * Set by openBag at the start of each test and closed in close() after it.
	 */
	private Start game;

	private void openBag(String... scripts) throws Exception {
		game = Fights.login(scripts);
		// The pause lets the main screen settle; the first tap opens the menu, and the second,
		// after its own pause, opens the bag.
		game.waitFor(1000, null);
		game.command("tap 766 438");
		game.waitFor(500, null);
		game.command("tap 766 297");
		assertTrue(game.waitFor(5000, "整理背包"));
	}

	@After
	public void close() throws Exception {
		game.close();
	}

	@Test
	public void bagIsTrimmedAndAnItemUsed() throws Exception {
		openBag(Start.DIR + "item.json");
		assertTrue(game.waitFor(5000, "回春丹"));
		// The used-cell count over the capacity; item.json fills three of the 30 cells.
		assertTrue(game.waitFor(5000, "3/30"));

		game.command("tap 738 449");
		// Trim type 0 goes with the bag, as bagType 0 and move type 0 do in the tests below.
		assertEquals(0, game.getServer().awaitRequest(202, 5000).decode(TrimContainerGoodsReq.class).type);
		assertTrue(game.waitFor(5000, "整理完成"));

		// 回春丹, three of them in cell 2, is for the role alone: 使用 sends one at once.
		game.command("tap 289 101");
		assertTrue(game.waitFor(5000, "拥有数量"));
		game.command("tap 398 354");
		UseGoodsReq use = game.getServer().awaitRequest(208, 5000).decode(UseGoodsReq.class);
		// cellId 2 is the tapped cell, and num is 1 even though three are held.
		assertEquals(2, use.cellId);
		assertEquals(1, use.num);
		assertEquals(0, use.partnerId);
		assertTrue(game.waitFor(5000, "使用物品成功"));
	}

	@Test
	public void equipmentIsSoldFromItsTips() throws Exception {
		openBag(Start.DIR + "item.json");
		game.command("tap 77 101");
		assertTrue(game.waitFor(5000, "青锋剑"));
		game.command("tap 329 402");
		// The sale price is shown in the confirmation before anything is sent.
		assertTrue(game.waitFor(5000, "出售本物品将获得100铜钱，确认出售？"));
		game.command("tap 338 292");
		TotalSellGoods sell = game.getServer().awaitRequest(210, 5000).decode(TotalSellGoods.class);
		assertEquals(0, sell.bagType);
		// The single-item sale sends one entry for cell 0 with a count of 1.
		assertEquals(0, sell.items[0].cellId);
		assertEquals(1, sell.items[0].count);
		assertTrue(game.waitFor(5000, "成功出售"));
		// The server's change notice takes the sword out of the bag.
		assertTrue(game.waitFor(5000, "2/30"));
	}

	@Test
	public void aRefusedUseShowsTheServersReason() throws Exception {
		openBag();
		// Scripts an answer for the use request 208 ahead of time, so the tap below gets a refusal
		// whose reason text the client shows.
		game.getServer().reply(208, 258, 3002, null);
		game.command("tap 289 101");
		assertTrue(game.waitFor(5000, "拥有数量"));
		game.command("tap 398 354");
		assertTrue(game.waitFor(5000, "格子不够"));
	}

	@Test
	public void severalItemsAreSoldAtOnce() throws Exception {
		openBag(Start.DIR + "item.json");
		// Enters batch-sell mode, whose 返回 button shows that the mode is on.
		game.command("tap 645 449");
		assertTrue(game.waitFor(5000, "返回"));
		// The sword and the five 经验丹 ticked.
		game.command("tap 77 101");
		game.command("tap 183 101");
		game.command("tap 738 449");
		// The confirmation shows one total for both ticked cells.
		assertTrue(game.waitFor(5000, "确定批量卖出获取600铜钱？"));
		game.command("tap 338 292");
		TotalSellGoods sell = game.getServer().awaitRequest(210, 5000).decode(TotalSellGoods.class);
		assertEquals(0, sell.bagType);
		// Entries follow cell order: cell 0 with the sword's single count first, then cell 1 with
		// all five.
		assertEquals(2, sell.items.length);
		assertEquals(0, sell.items[0].cellId);
		assertEquals(1, sell.items[0].count);
		assertEquals(1, sell.items[1].cellId);
		assertEquals(5, sell.items[1].count);
		assertTrue(game.waitFor(5000, "成功出售"));
	}

	@Test
	public void anItemIsMovedAndNewGoodsAnnounced() throws Exception {
		openBag(Start.DIR + "item.json");
		// 回春丹 dragged from cell 2 down to the empty cell 9.
		game.command("drag 289 101 290 222");
		// A drag sends 203 with the source and destination cells worked out from the drag's start
		// and end points.
		MoveGoodsReq move = game.getServer().awaitRequest(203, 5000).decode(MoveGoodsReq.class);
		assertEquals(0, move.type);
		assertEquals(2, move.srcCellId);
		assertEquals(9, move.destCellId);
		assertTrue(game.waitFor(5000, "XDrag @259,191"));

		ObtainNewGoodsNty nty = new ObtainNewGoodsNty();
		nty.itemId = 3401;
		nty.count = 2;
		// The pushed notice names the item by id and count, and the client turns it into the
		// message checked below.
		game.getServer().push(263, nty);
		assertTrue(game.waitFor(5000, "获得了2个回春丹"));
	}

	@Test
	public void aLockedSlotIsUnlocked() throws Exception {
		openBag(Start.DIR + "item.json");
		// The second page starts with cell 21; cell 30, its tenth, is the first locked one.
		game.command("drag 600 200 150 200");
		game.waitFor(1000, null);
		game.command("tap 290 222");
		assertTrue(game.waitFor(5000, "PromptDialog"));
		game.command("tap 338 292");
		ExtandContainer extand = game.getServer().awaitRequest(207, 5000).decode(ExtandContainer.class);
		assertEquals(0, extand.extandType);
		// One cell is unlocked, so the capacity shown goes from 30 to 31 while three cells stay
		// used.
		assertEquals(1, extand.extandCount);
		assertTrue(game.waitFor(5000, "3/31"));
	}

	@Test
	public void goldChangedBesideAnUnchangedCopperShowsInTheBag() throws Exception {
		openBag(Start.DIR + "item.json");
		RoleAttrChangedNty money = new RoleAttrChangedNty();
		money.roleId = Fights.ROLE_ID;
		// Two attribute pairs arrive in one notice, and only the value 600 is checked in the bag,
		// as a quoted text.
		money.pairs = new RoleAttrPair[] { new RoleAttrPair(), new RoleAttrPair() };
		money.pairs[0].key = 56;
		money.pairs[0].val = 600;
		money.pairs[1].key = 55;
		money.pairs[1].val = 123456;
		game.getServer().push(60, money);
		assertTrue(game.waitFor(5000, "\"600\""));
	}
}
