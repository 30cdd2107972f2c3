package com.fenrelia.logic.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.mall.model.packet.MallBuyItemReq;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mall: opened from the main menu, its shops as tabs, an item bought.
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
			game.getServer().awaitRequest(3701, 5000);
			assertTrue(game.waitFor(5000, "宝石"));
			assertTrue(game.waitFor(5000, "经验丹"));

			game.command("tap 443 149");
			assertTrue(game.waitFor(5000, "所需元宝"));
			game.command("tap 398 354");
			MallBuyItemReq buy = game.getServer().awaitRequest(3702, 5000).decode(MallBuyItemReq.class);
			assertEquals(7, buy.versionNo);
			assertEquals(3101, buy.itemId);
			assertEquals(1, buy.shopId);
			assertEquals(1, buy.itemCount);
			assertTrue(game.waitFor(5000, "购买成功"));
		} finally {
			game.close();
		}
	}
}
