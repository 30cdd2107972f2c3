/*
 * Drives the talisman window through a scripted server. open logs in, dismisses the new-function
 * notice and taps through the main menu into the window; openSnatch goes on through the upgrade
 * view into the snatch view, where most tests start. Each test taps, decodes the request that
 * arrives under its opcode and waits for the answer's text. The later tests push notices built
 * with talisman to change counts and states while the window is open.
 */
package com.fenrelia.logic.talisman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.talisman.model.packet.EnterTalismanGradeReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanComposeReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanGradeReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanLingupReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanMaterialReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanReq;
import com.fenrelia.logic.talisman.model.packet.GetTalismanSnatchCountNtf;
import com.fenrelia.logic.talisman.model.packet.GetTalismanSnatchReq;
import com.fenrelia.logic.talisman.model.packet.NoticeGetTalismanNtf;
import com.fenrelia.logic.talisman.model.packet.NoticeTalismanSnatchNtf;
import com.fenrelia.logic.talisman.model.packet.RefreshCountByDaysNtf;
import com.fenrelia.logic.talisman.model.packet.RefreshCountByHoursNtf;
import com.fenrelia.logic.talisman.model.packet.RefreshTalismanComposeNtf;
import com.fenrelia.logic.talisman.model.packet.RefreshTalismanRolesReq;
import com.fenrelia.logic.talisman.model.packet.RefreshWarFreeNtf;
import com.fenrelia.logic.talisman.model.structure.MaterialCfgInfo;
import com.fenrelia.logic.talisman.model.structure.TalismanCfgInfo;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The talisman window from the main menu (talisman.json opens function 41 and answers the
 * window's requests): equip, upgrade by swallowing, snatch, compose and collect, and the pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class TalismanTest {
	private static Start open() throws Exception {
		Start game = Fights.login(Start.DIR + "talisman.json");
		// The new function's notice takes a tap once it has opened.
		assertTrue(game.waitFor(5000, "我知道了"));
		// The notice is tapped while it still shows, at most three times: each round checks for up
		// to 500 ms, waits 300 ms and taps, so a notice shown twice takes two taps.
		for (int i = 0; i < 3 && game.waitFor(500, "我知道了"); i++) {
			game.waitFor(300, null);
			game.command("tap 400 360");
		}
		// The menu gets 800 ms to appear before its talisman entry is tapped.
		game.command("tap 738 410");
		game.waitFor(800, null);
		game.command("tap 600 430");
		assertTrue(game.waitFor(5000, "紫金葫芦"));
		return game;
	}

	/** The snatch view, from the upgrade view's 去夺宝. */
	private static Start openSnatch() throws Exception {
		Start game = open();
		game.command("tap 380 425");
		assertTrue(game.waitFor(5000, "去夺宝"));
		game.command("tap 160 430");
		assertTrue(game.waitFor(5000, "乾坤袋"));
		return game;
	}

	/** A talisman of the snatch view's list, with its two materials and how many of each the player has. */
	private static TalismanCfgInfo talisman(int id, int material, int status, int first, int second) {
		// Builds the entry for compose and snatch notices; the second material's id is always
		// material + 1, so talisman(504, 601, 2, 1, 0) lists 601 with one held and 602 with none.
		// status is cut to a byte.
		TalismanCfgInfo t = new TalismanCfgInfo();
		t.id = id;
		t.status = (byte) status;
		t.name = "";
		t.icon = "zztdj3001";
		t.materialList = new MaterialCfgInfo[] { new MaterialCfgInfo(), new MaterialCfgInfo() };
		t.materialList[0].id = material;
		t.materialList[0].num = first;
		t.materialList[1].id = material + 1;
		t.materialList[1].num = second;
		for (MaterialCfgInfo m : t.materialList) {
			m.name = "";
			m.icon = "zztdj3101";
		}
		return t;
	}

	@Test
	public void equipSendsTheSelectedGridAndTheStatusSaysWhenItIsAlreadyOn() throws Exception {
		Start game = open();
		try {
			// Tapping the first grid selects it, so the equip request carries gridId 1.
			game.command("tap 65 220");
			game.command("tap 600 425");
			assertEquals(1, game.getServer().awaitRequest(11903, 5000).decode(GetTalismanLingupReq.class).gridId);
			assertTrue(game.waitFor(5000, "防御"));

			// A status-only answer, 6866 with no body, must bring up 已经上阵.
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
			// The request pairs the grid being upgraded, 1, with the grids to swallow; only grid 2
			// was ticked, so the short array is {2}.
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
			game.command("tap 380 425");
			assertTrue(game.waitFor(5000, "去夺宝"));
			game.command("tap 160 430");
			assertTrue(game.waitFor(5000, "碧瑶"));
			game.command("tap 697 144");
			// The snatch request names the rival's role and the material fought for; the 15 s wait
			// covers the battle running to its result dialog.
			GetTalismanSnatchReq req = game.getServer().awaitRequest(11911, 5000).decode(GetTalismanSnatchReq.class);
			assertEquals(20002, req.roleId);
			assertEquals(601, req.materialId);
			assertTrue(game.waitFor(15000, "BattleResultDialog"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aFinishedTalismanIsCollectedAndShownInTheBag() throws Exception {
		Start game = openSnatch();
		try {
			game.command("tap 100 430");
			// Collecting the finished talisman sends its id, 505, and the result dialog follows.
			assertEquals(505, game.getServer().awaitRequest(11921, 5000).decode(GetTalismanReq.class).talismanId);
			assertTrue(game.waitFor(5000, "查看法宝"));
			assertTrue(game.waitFor(100, "镇压"));
			game.command("tap 410 294");
			assertTrue(game.waitFor(5000, "翻天印，上古法宝"));
		} finally {
			game.close();
		}
	}

	@Test
	public void rivalsAreRefreshedAndAMaterialShowsWhoHoldsIt() throws Exception {
		Start game = openSnatch();
		try {
			game.command("tap 560 428");
			assertEquals(601, game.getServer().awaitRequest(11915, 5000).decode(RefreshTalismanRolesReq.class).materialId);
			assertTrue(game.waitFor(5000, "青衣客"));

			game.command("tap 269 150");
			// Tapping a material's icon asks who holds it; the icon at 269,150 is material 602.
			assertEquals(602, game.getServer().awaitRequest(11923, 5000).decode(GetTalismanMaterialReq.class).materialId);
			assertTrue(game.waitFor(5000, "玄机子"));
		} finally {
			game.close();
		}
	}

	@Test
	public void attemptsAndWarFreeTimeAreBoughtAndThePushesResetThem() throws Exception {
		Start game = openSnatch();
		try {
			// Buying an attempt asks first; after the answer the count reads 9 / 10.
			game.command("tap 530 70");
			assertTrue(game.waitFor(5000, "可增加抢夺次数"));
			game.command("tap 303 305");
			assertNotNull(game.getServer().awaitRequest(11913, 5000));
			assertTrue(game.waitFor(5000, "9 / 10"));

			// The hourly and daily pushes set the count outright, 5 then 3, each shown against the
			// same maximum of 10.
			RefreshCountByHoursNtf hourly = new RefreshCountByHoursNtf();
			hourly.count = 5;
			game.getServer().push(11925, hourly);
			assertTrue(game.waitFor(5000, "5 / 10"));
			RefreshCountByDaysNtf daily = new RefreshCountByDaysNtf();
			daily.count = 3;
			game.getServer().push(11928, daily);
			assertTrue(game.waitFor(5000, "3 / 10"));

			game.command("tap 700 70");
			assertNotNull(game.getServer().awaitRequest(11917, 5000));
			assertTrue(game.waitFor(5000, "免战中"));

			// The login notice's count is kept, and the war-free time ends after it: at the most,
			// no more can be bought.
			GetTalismanSnatchCountNtf full = new GetTalismanSnatchCountNtf();
			full.count = 10;
			game.getServer().push(11931, full);
			// The empty RefreshWarFreeNtf turns the label back to 免战; the quotes match the whole
			// label, so 免战中 does not satisfy it.
			game.getServer().push(11927, new RefreshWarFreeNtf());
			assertTrue(game.waitFor(5000, "\"免战\""));
			// With the count at its maximum of 10, the buy button only shows the limit message.
			game.command("tap 530 70");
			assertTrue(game.waitFor(5000, "当前已经达到最大值"));
		} finally {
			game.close();
		}
	}

	@Test
	public void composeStartsTheCountdownAndThePushesTellHowTheTalismansFare() throws Exception {
		Start game = openSnatch();
		try {
			game.command("tap 100 247");
			assertEquals(504, game.getServer().awaitRequest(11919, 5000).decode(GetTalismanComposeReq.class).talismanId);
			assertTrue(game.waitFor(5000, "合成中"));

			RefreshTalismanComposeNtf failed = new RefreshTalismanComposeNtf();
			// 504 comes back with status 2 and one of its first material held; the view must
			// report the compose failed.
			failed.talisman = talisman(504, 601, 2, 1, 0);
			game.getServer().push(11926, failed);
			assertTrue(game.waitFor(5000, "合成失败"));

			// A rival took a piece of the finished 翻天印; the notice of a talisman gained comes after.
			NoticeTalismanSnatchNtf snatched = new NoticeTalismanSnatchNtf();
			// 505 comes back holding none of 603 and one of 604.
			snatched.talisman = talisman(505, 603, 0, 0, 1);
			game.getServer().push(11929, snatched);
			NoticeGetTalismanNtf gained = new NoticeGetTalismanNtf();
			gained.name = "翻天印";
			game.getServer().push(11930, gained);
			assertTrue(game.waitFor(5000, "获得翻天印法宝"));
			// shows checks the screen once, right after the gained notice is seen, so 合成完成 must
			// not be on screen at that moment.
			assertFalse(Fights.screen.shows("合成完成"));
		} finally {
			game.close();
		}
	}
}
