package com.fenrelia.logic.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.item.model.packet.TotalSellGoods;
import com.fenrelia.logic.item.model.packet.TrimContainerGoodsReq;
import com.fenrelia.logic.item.model.packet.UseGoodsReq;
import com.fenrelia.stubs.start.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bag as a player uses it: opened from the main menu, trimmed, an item used.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemJobsTest {
	private Start game;

	private void openBag(String... scripts) throws Exception {
		game = new Start();
		game.open(scripts);
		assertTrue(game.waitFor(20000, "青云一区"));
		game.command("tap 400 240");
		assertTrue(game.waitFor(60000, "DebugLoginView"));
		game.command("tap 400 180");
		game.type("云游客");
		game.command("tap 400 270");
		assertTrue(game.waitFor(20000, "MainPanel"));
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
		openBag(Start.DIR + "start.json", Start.DIR + "role.json", Start.DIR + "item.json");
		assertTrue(game.waitFor(5000, "回春丹"));
		assertTrue(game.waitFor(5000, "3/30"));

		game.command("tap 738 449");
		assertEquals(0, game.getServer().awaitRequest(202, 5000).decode(TrimContainerGoodsReq.class).type);
		assertTrue(game.waitFor(5000, "整理完成"));

		// 回春丹, three of them in cell 2, is for the role alone: 使用 sends one at once.
		game.command("tap 289 101");
		assertTrue(game.waitFor(5000, "拥有数量"));
		game.command("tap 398 354");
		UseGoodsReq use = game.getServer().awaitRequest(208, 5000).decode(UseGoodsReq.class);
		assertEquals(2, use.cellId);
		assertEquals(1, use.num);
		assertEquals(0, use.partnerId);
		assertTrue(game.waitFor(5000, "使用物品成功"));
	}

	@Test
	public void equipmentIsSoldFromItsTips() throws Exception {
		openBag(Start.DIR + "start.json", Start.DIR + "role.json", Start.DIR + "item.json");
		game.command("tap 77 101");
		assertTrue(game.waitFor(5000, "青锋剑"));
		game.command("tap 329 402");
		assertTrue(game.waitFor(5000, "出售本物品将获得100铜钱，确认出售？"));
		game.command("tap 338 292");
		TotalSellGoods sell = game.getServer().awaitRequest(210, 5000).decode(TotalSellGoods.class);
		assertEquals(0, sell.bagType);
		assertEquals(0, sell.items[0].cellId);
		assertEquals(1, sell.items[0].count);
		assertTrue(game.waitFor(5000, "成功出售"));
		// The server's change notice takes the sword out of the bag.
		assertTrue(game.waitFor(5000, "2/30"));
	}

	@Test
	public void aRefusedUseShowsTheServersReason() throws Exception {
		openBag(Start.DIR + "start.json", Start.DIR + "role.json");
		game.getServer().reply(208, 258, 3002, null);
		game.command("tap 289 101");
		assertTrue(game.waitFor(5000, "拥有数量"));
		game.command("tap 398 354");
		assertTrue(game.waitFor(5000, "格子不够"));
	}
}
