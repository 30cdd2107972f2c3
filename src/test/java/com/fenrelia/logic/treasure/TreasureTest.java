package com.fenrelia.logic.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.dungeon.model.packet.DungeonCommonPacket;
import com.fenrelia.logic.treasure.model.packet.TreasureComposeReq;
import com.fenrelia.logic.treasure.model.packet.TreasureComposeRsp;
import com.fenrelia.logic.treasure.model.packet.TreasureEnterReq;
import com.fenrelia.logic.treasure.model.packet.TreasureEnterRsp;
import com.fenrelia.logic.treasure.model.packet.TreasureShowReq;
import com.fenrelia.logic.treasure.model.structure.MaterialInfo;
import com.fenrelia.logic.treasure.model.structure.PropertyInfo;
import com.fenrelia.logic.treasure.model.structure.TreasureInfo;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The treasure dialog from the main menu (treasure.json opens function 26 and answers 11201,
 * 11203 and 11205): layer 1 with twelve treasures, the first two lit. The tests push the other
 * states that a script can't change to: a layer whose properties are all lit, a treasure short
 * of one material at the player's VIP level, materials sold in the shop or dropped in an event
 * dungeon.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureTest {
	/** Logs in with treasure.json and the given scripts, and opens the treasure dialog. */
	private static Start openTreasure(String... more) throws Exception {
		String[] scripts = new String[more.length + 2];
		scripts[0] = Start.DIR + "partner.json";
		scripts[1] = Start.DIR + "treasure.json";
		System.arraycopy(more, 0, scripts, 2, more.length);
		Start game = Fights.login(scripts);
		assertTrue(game.waitFor(5000, "我知道了"));
		for (int i = 0; i < 5 && Fights.screen.shows("我知道了"); i++) {
			game.waitFor(500, null);
			game.command("tap 400 360");
			game.waitFor(500, null);
		}
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 628 437");
		assertTrue(game.waitFor(5000, "zztdj3101"));
		return game;
	}

	@Test
	public void makingATreasureUsesItsMaterials() throws Exception {
		Start game = openTreasure();
		try {
			game.command("tap 280 223");
			TreasureShowReq show = game.getServer().awaitRequest(11203, 5000).decode(TreasureShowReq.class);
			assertEquals(1, show.layerId);
			assertEquals(3, show.treasureGridId);
			assertTrue(game.waitFor(5000, "3/2"));

			game.command("tap 383 423");
			TreasureComposeReq make = game.getServer().awaitRequest(11205, 5000).decode(TreasureComposeReq.class);
			assertEquals(3101, make.treasureId);
			assertEquals(0, make.makeType);
			assertTrue(game.waitFor(5000, "1/2"));

			// Missing materials on the server's side are told.
			game.getServer().push(11206, 6406, null);
			assertTrue(game.waitFor(5000, "材料不足"));

			// At the VIP level the server names, one-click make buys the missing material for gold.
			TreasureComposeRsp shown = new TreasureComposeRsp();
			shown.vipLevel = 1;
			shown.treasureInfo = new TreasureInfo();
			shown.treasureInfo.treasureId = 3101;
			shown.treasureInfo.treasureGridId = 3;
			shown.treasureInfo.treasureName = "赤霄剑";
			shown.treasureInfo.treasureIcon = "zztdj3101";
			MaterialInfo m = new MaterialInfo();
			m.materialId = 3401;
			m.materialNeedAmout = 2;
			m.materialOwnNum = 1;
			m.gold = 5;
			m.dungeonId = 1001;
			shown.materialInfo = new MaterialInfo[] { m };
			game.getServer().push(11204, shown);
			assertTrue(game.waitFor(5000, "（VIP1可使用）"));
			game.command("tap 230 423");
			assertTrue(game.waitFor(5000, "您是否愿意花5元宝合成该材料？"));
			game.command("tap 338 292");
			assertEquals(1, game.getServer().awaitRequest(11205, 2, 5000).decode(TreasureComposeReq.class).makeType);
		} finally {
			game.close();
		}
	}

	@Test
	public void theLayersAroundTheShownOneAreAskedFor() throws Exception {
		Start game = openTreasure();
		try {
			PropertyInfo lit = new PropertyInfo();
			lit.propertyId = 1;
			lit.propertyGridId = 1;
			lit.isLight = true;
			TreasureEnterRsp second = new TreasureEnterRsp();
			second.layerId = 2;
			second.treasureInfo = new TreasureInfo[0];
			second.propertyInfo = new PropertyInfo[] { lit };
			game.getServer().push(11202, second);
			assertTrue(game.waitFor(5000, "ztreasure_gongji"));
			game.command("tap 668 436");
			assertEquals(3, game.getServer().awaitRequest(11201, 2, 5000).decode(TreasureEnterReq.class).layerId);

			// The script answers with layer 1, whose previous-layer button is off.
			assertTrue(game.waitFor(5000, "\"+70\""));
			game.getServer().push(11202, second);
			assertTrue(game.waitFor(5000, "ztreasure_gongji"));
			game.command("tap 565 436");
			assertEquals(1, game.getServer().awaitRequest(11201, 3, 5000).decode(TreasureEnterReq.class).layerId);
		} finally {
			game.close();
		}
	}

	@Test
	public void aMaterialLeadsToTheShopOrItsDungeonAndBackToItsTreasure() throws Exception {
		Start game = openTreasure(Start.DIR + "seeker.json");
		try {
			game.command("tap 280 223");
			assertTrue(game.waitFor(5000, "3/2"));
			// A scroll (no dungeon) is bought in the shop.
			TreasureComposeRsp shown = new TreasureComposeRsp();
			shown.vipLevel = 2;
			shown.treasureInfo = new TreasureInfo();
			shown.treasureInfo.treasureId = 3101;
			shown.treasureInfo.treasureGridId = 3;
			shown.treasureInfo.treasureName = "赤霄剑";
			shown.treasureInfo.treasureIcon = "zztdj3101";
			MaterialInfo scroll = new MaterialInfo();
			scroll.materialId = 3401;
			scroll.materialNeedAmout = 2;
			MaterialInfo event = new MaterialInfo();
			event.materialId = 3401;
			event.materialNeedAmout = 4;
			event.dungeonId = 3001;
			shown.materialInfo = new MaterialInfo[] { scroll, event };
			game.getServer().push(11204, shown);
			assertTrue(game.waitFor(5000, "0/2"));
			game.waitFor(500, null);
			game.command("tap 512 288");
			assertTrue(game.waitFor(5000, "在黑市中购买"));
			game.waitFor(500, null);
			game.command("tap 404 358");
			game.getServer().awaitRequest(12063, 5000);
			assertTrue(game.waitFor(5000, "查看宝物"));
			game.waitFor(500, null);
			game.command("tap 684 65");

			// Closing the material asks for its treasure again.
			game.waitFor(500, null);
			game.command("tap 511 118");
			TreasureShowReq show = game.getServer().awaitRequest(11203, 2, 5000).decode(TreasureShowReq.class);
			assertEquals(1, show.layerId);
			assertEquals(3, show.treasureGridId);
			assertTrue(game.waitFor(5000, "3/2"));

			// An event dungeon's material asks the server to enter it.
			game.getServer().push(11204, shown);
			assertTrue(game.waitFor(5000, "0/4"));
			game.waitFor(500, null);
			game.command("tap 586 288");
			assertTrue(game.waitFor(5000, "[灵兽园]"));
			game.waitFor(500, null);
			game.command("tap 404 358");
			assertEquals(3001, game.getServer().awaitRequest(5108, 5000).decode(DungeonCommonPacket.class).dungeonId);
			game.waitFor(500, null);
			game.command("tap 511 118");
			assertNotNull(game.getServer().awaitRequest(11203, 3, 5000));
			assertTrue(game.waitFor(5000, "3/2"));

			// A material of the cave opens the cave's entrance.
			game.waitFor(500, null);
			game.command("tap 512 288");
			assertTrue(game.waitFor(5000, "[山洞]"));
			game.waitFor(500, null);
			game.command("tap 404 358");
			assertTrue(game.waitFor(5000, "DungeonEntranceView"));
		} finally {
			game.close();
		}
	}
}
