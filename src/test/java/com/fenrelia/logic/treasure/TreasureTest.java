package com.fenrelia.logic.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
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
 * of one material at the player's VIP level.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureTest {
	/** Logs in and opens the treasure dialog from the main menu. */
	private static Start openTreasure() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "treasure.json");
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
}
