package com.fenrelia.logic.talisman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.talisman.model.packet.EnterTalismanGradeReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanComposeReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanGradeReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanLingupReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanSnatchReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanSnatchRsp;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The talisman window from the main menu (talisman.json opens function 41 and answers the
 * window's requests): equip, upgrade by swallowing, snatch.
 */
@RunWith(RobolectricTestRunner.class)
public class TalismanTest {
	private static Start open() throws Exception {
		Start game = Fights.login(Start.DIR + "talisman.json");
		// The new function's notice takes a tap once it has opened.
		assertTrue(game.waitFor(5000, "我知道了"));
		for (int i = 0; i < 3 && game.waitFor(500, "我知道了"); i++) {
			game.waitFor(300, null);
			game.command("tap 400 360");
		}
		game.command("tap 738 410");
		game.waitFor(800, null);
		game.command("tap 600 430");
		assertTrue(game.waitFor(5000, "紫金葫芦"));
		return game;
	}

	@Test
	public void equipSendsTheSelectedGridAndTheStatusSaysWhenItIsAlreadyOn() throws Exception {
		Start game = open();
		try {
			game.command("tap 65 220");
			game.command("tap 600 425");
			assertEquals(1, game.getServer().awaitRequest(11903, 5000).decode(GetTalismanLingupReq.class).gridId);
			assertTrue(game.waitFor(5000, "防御"));

			game.getServer().push(11904, 6866, null);
			assertTrue(game.waitFor(5000, "已经上阵"));
		} finally {
			game.close();
		}
	}

	@Test
	public void upgradeSwallowsTheTickedTalismanByItsGrid() throws Exception {
		Start game = open();
		try {
			game.command("tap 65 220");
			game.command("tap 380 425");
			assertEquals(1, game.getServer().awaitRequest(11905, 5000).decode(EnterTalismanGradeReq.class).gridId);
			assertTrue(game.waitFor(5000, "升级后"));
			game.waitFor(500, null);
			// The list leaves out the talisman being upgraded and the one in battle: 铜铃 (grid 2)
			// is its first entry.
			game.command("tap 80 125");
			game.command("tap 640 425");
			GetTalismanGradeReq req = game.getServer().awaitRequest(11907, 5000).decode(GetTalismanGradeReq.class);
			assertEquals(1, req.gridId);
			assertArrayEquals(new short[] { 2 }, req.grids);
			assertTrue(game.waitFor(5000, "升级成功"));
		} finally {
			game.close();
		}
	}

	@Test
	public void snatchFightsTheRivalForTheMaterial() throws Exception {
		Start game = open();
		try {
			GetTalismanSnatchRsp rsp = new GetTalismanSnatchRsp();
			rsp.num = 1;
			rsp.count = 7;
			rsp.result = Fights.battle(true);
			game.getServer().reply(11911, 11912, 0, rsp);
			game.command("tap 380 425");
			assertTrue(game.waitFor(5000, "去夺宝"));
			game.command("tap 160 430");
			assertTrue(game.waitFor(5000, "碧瑶"));
			game.command("tap 697 144");
			GetTalismanSnatchReq req = game.getServer().awaitRequest(11911, 5000).decode(GetTalismanSnatchReq.class);
			assertEquals(20002, req.roleId);
			assertEquals(601, req.materialId);
			assertTrue(game.waitFor(15000, "BattleResultDialog"));
		} finally {
			game.close();
		}
	}

	@Test
	public void composeStartsTheCountdownOfTheTalisman() throws Exception {
		Start game = open();
		try {
			game.command("tap 380 425");
			assertTrue(game.waitFor(5000, "去夺宝"));
			game.command("tap 160 430");
			assertTrue(game.waitFor(5000, "乾坤袋"));
			game.command("tap 100 247");
			assertEquals(504, game.getServer().awaitRequest(11919, 5000).decode(GetTalismanComposeReq.class).talismanId);
			assertTrue(game.waitFor(5000, "合成中"));
		} finally {
			game.close();
		}
	}
}
