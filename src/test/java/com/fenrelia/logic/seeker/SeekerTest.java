package com.fenrelia.logic.seeker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.seeker.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.seeker.model.packet.PurchaseReq;
import com.fenrelia.logic.seeker.model.packet.RefreshReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop, reached from the treasure dialog (treasure.json opens it) or from the daily helper's
 * 黑市 row (helper2.json); seeker.json pushes the shop's catalogue at login and answers 12063,
 * 12065 and 12067.
 */
@RunWith(RobolectricTestRunner.class)
public class SeekerTest {
	@Test
	public void buyingAGoodAsksForTheCopperThenSendsItAndTheGoodsAreRefreshed() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "treasure.json", Start.DIR + "seeker.json");
		try {
			assertTrue(game.waitFor(5000, "我知道了"));
			game.command("tap 400 360");
			game.command("tap 766 438");
			game.waitFor(800, null);
			game.command("tap 628 437");
			assertTrue(game.waitFor(5000, "zztdj3101"));
			game.command("tap 633 103");
			assertTrue(game.waitFor(5000, "查看宝物"));

			game.command("tap 180 205");
			assertTrue(game.waitFor(5000, "确认花费500铜钱购买吗？"));
			game.command("tap 338 292");
			assertEquals(1, game.getServer().awaitRequest(12065, 5000).decode(PurchaseReq.class).id_);

			// The server's answer carries its status in the body: a full bag is told.
			NtfUnifyResponse full = new NtfUnifyResponse();
			full.requestOpcode_ = 12065;
			full.status_ = 6157;
			game.getServer().push(12050, 0, full);
			assertTrue(game.waitFor(5000, "背包已满，请先整理背包"));

			// Refreshing by copper brings other goods; by gold, the other refresh button.
			game.command("tap 296 407");
			assertTrue(game.waitFor(5000, "确认花费1000铜钱刷新吗？"));
			game.command("tap 338 292");
			assertEquals(1, game.getServer().awaitRequest(12067, 5000).decode(RefreshReq.class).type_);
			assertTrue(game.waitFor(5000, "zztdj3601"));
			game.command("tap 607 407");
			assertTrue(game.waitFor(5000, "确认花费10元宝刷新吗？"));
			game.command("tap 338 292");
			assertEquals(2, game.getServer().awaitRequest(12067, 2, 5000).decode(RefreshReq.class).type_);
		} finally {
			game.close();
		}
	}

	@Test
	public void theDailyHelperOpensTheShopWhoseCatalogueListsEachCurrencysGoods() throws Exception {
		Start game = Fights.login(Start.DIR + "helper2.json", Start.DIR + "seeker.json");
		try {
			Fights.tapIcon(game, "res/img12/zzgn16.png");
			assertTrue(game.waitFor(5000, "组队斩兽"));
			game.waitFor(500, null);
			game.command("tap 239 22");
			assertTrue(game.waitFor(5000, "在黑市中购买宝物"));
			game.waitFor(500, null);
			game.command("tap 683 333");
			game.getServer().awaitRequest(12063, 5000);
			assertTrue(game.waitFor(5000, "查看宝物"));

			game.waitFor(500, null);
			game.command("tap 474 415");
			assertTrue(game.waitFor(5000, "zztdj3601"));
			game.waitFor(500, null);
			// The gold tab lists only the goods sold for gold.
			game.command("tap 236 40");
			game.waitFor(500, null);
			assertFalse(game.waitFor(300, "zztdj3601"));
			assertTrue(game.waitFor(5000, "RepositoryPanel"));
		} finally {
			game.close();
		}
	}
}
