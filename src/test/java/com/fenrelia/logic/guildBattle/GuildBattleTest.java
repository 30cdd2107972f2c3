package com.fenrelia.logic.guildBattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.helper2.Icons;
import com.fenrelia.logic.guildBattle.model.packet.AddHeartenReq;
import com.fenrelia.logic.guildBattle.model.structure.GBCountDownNty;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The guild battle: its main-screen icon (guildBattle.json opens function 43, sends a running
 * countdown and answers 11702 and 11704) and its report from the daily helper (helper2.json,
 * 11707).
 */
@RunWith(RobolectricTestRunner.class)
public class GuildBattleTest {
	@Test
	public void theBattlefieldOpensAndAHeartenRaisesDefence() throws Exception {
		Icons icons = new Icons(Start.DIR + "guildBattle.json");
		Start game = icons.game;
		try {
			icons.tap("res/img12/zzgn43.png");
			assertTrue(game.waitFor(3000, "GuildBattleView"));
			assertTrue(game.waitFor(100, "玄机子"));
			assertTrue(game.waitFor(100, "防御2"));

			game.command("tap 66 349");
			assertTrue(game.waitFor(3000, "确认花费5000灵气"));
			game.command("tap 338 292");
			assertEquals(2, game.getServer().awaitRequest(11704, 3000).decode(AddHeartenReq.class).heartenType);
			assertTrue(game.waitFor(3000, "鼓舞成功，实力大增"));
			assertTrue(game.waitFor(100, "防御4"));
		} finally {
			game.close();
		}
	}

	@Test
	public void beforeTheStartTheIconOnlyTellsTheTimeLeft() throws Exception {
		Icons icons = new Icons(Start.DIR + "guildBattle.json");
		Start game = icons.game;
		try {
			GBCountDownNty nty = new GBCountDownNty();
			nty.countDownType = 2;
			nty.countDownTime = 120;
			game.getServer().push(11780, nty);
			game.waitFor(300, null);
			icons.tap("res/img12/zzgn43.png");
			assertTrue(game.waitFor(3000, "离仙盟站开始还有120秒开始"));
			assertNull(game.getServer().awaitRequest(11702, 300));
		} finally {
			game.close();
		}
	}

	@Test
	public void theReportFromTheHelperShowsTheRoundOfEight() throws Exception {
		Icons icons = new Icons(Start.DIR + "helper2.json", Start.DIR + "guildBattle.json");
		Start game = icons.game;
		try {
			icons.tap("res/img12/zzgn16.png");
			assertTrue(game.waitFor(5000, "世界活动"));
			game.command("tap 239 22");
			assertTrue(game.waitFor(3000, "查看仙盟战战报"));
			game.waitFor(300, null);
			game.command("tap 690 170");
			assertTrue(game.getServer().awaitRequest(11707, 3000) != null);
			assertTrue(game.waitFor(3000, "紫霄宫打败了碧游宫"));
			assertTrue(game.waitFor(100, "蓬莱岛晋级4强"));
			assertTrue(game.waitFor(100, "20:00"));
		} finally {
			game.close();
		}
	}
}
