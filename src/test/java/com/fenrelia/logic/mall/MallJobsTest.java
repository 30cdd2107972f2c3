/*
 * Drives the mall from the main menu against a stub server. The first test buys one item and
 * checks every field of the buy request, the success text and the gold taken. The second test
 * walks three cells the purse cannot pay for and checks that gold, honour and copper each lead to
 * a dialog of their own. Short waits between taps let panels and dialogs settle before the next
 * tap.
 */
package com.fenrelia.logic.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.mall.model.packet.MallBuyItemReq;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mall: opened from the main menu, its shops as tabs, an item bought, money short.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {
	@Test
	public void mallOpensAndSells() throws Exception {
		Start game = Fights.login(Start.DIR + "mall.json");
		try {
			game.waitFor(1000, null);
			game.command("tap 766 438");
			game.waitFor(500, null);
			game.command("tap 695 437");
			// Waiting for 3701 shows that the client asked for the shops before the tab names are
			// looked for.
			game.getServer().awaitRequest(3701, 5000);
			assertTrue(game.waitFor(5000, "宝石"));
			assertTrue(game.waitFor(5000, "经验丹"));

			game.command("tap 443 149");
			assertTrue(game.waitFor(5000, "所需元宝"));
			game.command("tap 398 354");
			MallBuyItemReq buy = game.getServer().awaitRequest(3702, 5000).decode(MallBuyItemReq.class);
			// All four fields must match: one of item 3101 from shop 1 at list version 7. The 15
			// gold it costs shows as 元宝 -15.
			assertEquals(7, buy.versionNo);
			assertEquals(3101, buy.itemId);
			assertEquals(1, buy.shopId);
			assertEquals(1, buy.itemCount);
			assertTrue(game.waitFor(5000, "购买成功"));
			assertTrue(game.waitFor(5000, "元宝 -15"));
		} finally {
			game.close();
		}
	}

	/**
	 * Cells whose list price is within the purse and whose real price is not: the quantity dialog
	 * offers recharge for gold, hints for honour, and for copper opens 聚财符, whose uses the login
	 * push (8105) gave as spent, so it offers a higher VIP level.
	 */
	@Test
	public void shortMoneyLeadsOnToRechargeOrExchange() throws Exception {
		Start game = Fights.login(Start.DIR + "mall.json", Start.DIR + "mexchange.json");
		try {
			// The long wait covers a login that loads two scripts. The 聚财符 prompt it shows is
			// closed before the menu opens.
			assertTrue(game.waitFor(20000, "使用聚财符，兑换铜钱"));
			game.command("tap 400 360");
			game.waitFor(500, null);
			game.command("tap 766 438");
			game.waitFor(500, null);
			game.command("tap 695 437");
			assertTrue(game.waitFor(5000, "宝石"));
			game.waitFor(500, null);

			game.command("tap 696 229");
			assertTrue(game.waitFor(5000, "所需元宝"));
			game.waitFor(500, null);
			game.command("tap 398 354");
			assertTrue(game.waitFor(5000, "元宝不足，立刻前往充值"));
			game.waitFor(500, null);
			// Declines the recharge offer. The tap after it clears the quantity dialog before the
			// honour cell is tried.
			game.command("tap 462 292");
			game.waitFor(500, null);
			game.command("tap 542 126");
			game.waitFor(500, null);

			game.command("tap 443 309");
			assertTrue(game.waitFor(5000, "所需荣誉"));
			game.waitFor(500, null);
			game.command("tap 398 354");
			assertTrue(game.waitFor(5000, "荣誉不足！！参与战神殿可获得大量荣誉！！"));
			game.waitFor(500, null);
			game.command("tap 542 126");
			game.waitFor(500, null);

			game.command("tap 443 229");
			assertTrue(game.waitFor(5000, "所需铜钱"));
			game.waitFor(500, null);
			game.command("tap 398 354");
			assertTrue(game.waitFor(5000, "铜钱不足，使用聚财符获得铜钱"));
			game.waitFor(500, null);
			// Accepting opens 聚财符 with no uses left, as the 8105 login push set. Using it then
			// offers a higher VIP level instead.
			game.command("tap 338 292");
			assertTrue(game.waitFor(5000, "剩余0次数(vip2可使用5次)"));
			game.waitFor(500, null);
			game.command("tap 410 398");
			assertTrue(game.waitFor(5000, "提升vip等级可增加使用次数，前往充值？"));
			game.waitFor(500, null);
			game.command("tap 338 292");
			assertTrue(game.waitFor(5000, "FirstRechargeRebateView"));
			// Both waits must time out: along this path neither an exchange nor a purchase may
			// have been sent.
			assertNull(game.getServer().awaitRequest(8101, 300));
			assertNull(game.getServer().awaitRequest(3702, 300));
		} finally {
			game.close();
		}
	}
}
