/*
 * Tests the daily-mission list against a scripted stub server. Each test logs in through open(),
 * taps fixed screen points, and checks two things: the requests the client sends, decoded from
 * packets the stub captured, and the text that then shows on screen. The refresh test follows the
 * 8305 list requests in the order they are sent. The mission test walks through accept, abandon,
 * auto-complete, quick completion and claim by opcode. Every test closes the game in a finally
 * block, so a failed assertion still shuts it down.
 */
package com.fenrelia.logic.perday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.mission.model.packet.Abandon;
import com.fenrelia.logic.mission.model.packet.AcceptReq;
import com.fenrelia.logic.mission.model.packet.NtyMission;
import com.fenrelia.logic.mission.model.packet.Submit;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.perday.model.packet.NtyPerMissionUi;
import com.fenrelia.logic.perday.model.packet.QuickCost;
import com.fenrelia.logic.perday.model.packet.UpdateReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily missions from the helper's 每日任务 row (helper2.json opens function 16;
 * perday.json pushes two missions at login and answers the list (8305), the refresh counters (1514)
 * and each mission action with the mission's new state (1509)).
 */
@RunWith(RobolectricTestRunner.class)
public class PerdayTest {
	/** Logs in and opens the daily helper's 每日任务 list, waiting for its own rows. */
	private static Start open() throws Exception {
		// Both scripts are loaded at login, so the stub server already answers the helper and the
		// daily-mission requests before any tap.
		Start game = Fights.login(Start.DIR + "helper2.json", Start.DIR + "perday.json");
		// The icon is found by its image path, not by coordinates, so it does not depend on where
		// the helper row lays it out.
		Fights.tapIcon(game, "res/img12/zzgn16.png");
		assertTrue(game.waitFor(5000, "每日任务"));
		// The list is reached only after the helper window's own 每日任务 text is up, because a tap
		// sent earlier could land on the previous screen.
		game.command("tap 690 100");
		// Quoted: the main screen's quick-mission line also names 每日采集.
		assertTrue(game.waitFor(5000, "\"每日采集\""));
		return game;
	}

	@Test
	public void theListShowsTheServersMissionsAndARefreshIsFreeThenPaidInGold() throws Exception {
		Start game = open();
		try {
			// The first list request comes from opening the list, and it is sent with isUpdate
			// false.
			UpdateReq open = game.getServer().awaitRequest(8305, 5000).decode(UpdateReq.class);
			assertFalse(open.isUpdate);

			// The same point is tapped again further down for the paid refresh, so both taps hit
			// one control.
			game.command("tap 631 349");
			// The extra argument 2 waits for the second 8305 request, so the open request above is
			// not matched again.
			UpdateReq refresh = game.getServer().awaitRequest(8305, 2, 5000).decode(UpdateReq.class);
			assertTrue(refresh.isUpdate);
			assertTrue(refresh.isCost);

			// Pushes 1516 with only shuaTime set to 3600. The label at 389,344 must then read "0"
			// before the next tap on the same point.
			NtyPerMissionUi used = new NtyPerMissionUi();
			used.shuaTime = 3600;
			game.getServer().push(1516, used);
			assertTrue(game.waitFor(5000, "@389,344 0x16 \"0\""));
			// With no text to match, this call only waits 300 ms before the next tap.
			game.waitFor(300, null);
			game.command("tap 631 349");
			// After that push, the same tap asks for 10 元宝 instead of refreshing at once.
			assertTrue(game.waitFor(5000, "确定花费10元宝刷新任务"));
			game.command("tap 338 292");
			// Confirming sends 8306 first. The third 8305 request, read next, follows it with
			// isCost false.
			assertNotNull(game.getServer().awaitRequest(8306, 5000));
			refresh = game.getServer().awaitRequest(8305, 3, 5000).decode(UpdateReq.class);
			assertTrue(refresh.isUpdate);
			assertFalse(refresh.isCost);
		} finally {
			game.close();
		}
	}

	@Test
	public void aMissionIsAcceptedAndCancelledAndAnotherAutoCompletedSpedUpWithGoldAndClaimed() throws Exception {
		Start game = open();
		try {

			// The first row's left point accepts 500101 with 1503. The row then offers 取消 at the
			// point to its right.
			game.command("tap 551 155");
			assertEquals(500101, game.getServer().awaitRequest(1503, 5000).decode(AcceptReq.class)._missionId);
			assertTrue(game.waitFor(5000, "取消"));
			game.command("tap 648 155");
			assertEquals(500101, game.getServer().awaitRequest(1505, 5000).decode(Abandon.class)._missionId);

			// The second row's point sends 1513 rather than 1503 for 500102, the auto-completed
			// start this test names.
			game.command("tap 648 202");
			assertEquals(500102, game.getServer().awaitRequest(1513, 5000).decode(AcceptReq.class)._missionId);
			// ">>" appears only once the auto-completion has begun, and tapping it asks for 20 元宝.
			assertTrue(game.waitFor(5000, ">>"));
			game.command("tap 620 195");
			assertTrue(game.waitFor(5000, "确定花费20元宝快速完成任务"));
			game.command("tap 338 292");
			QuickCost quick = game.getServer().awaitRequest(1512, 5000).decode(QuickCost.class);
			assertEquals(500102, quick.missionId);
			assertTrue(quick.isCost);

			assertTrue(game.waitFor(5000, "领取奖励"));
			// The same row point that started 500102 now claims it with 1507, because the row's
			// button has changed to 领取奖励.
			game.command("tap 648 202");
			assertEquals(500102, game.getServer().awaitRequest(1507, 5000).decode(Submit.class)._missionId);
			assertTrue(game.waitFor(5000, "daily_nr_yiwancheng"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aMissionPushedWhileTheListIsOpenChangesItsRow() throws Exception {
		Start game = open();
		try {
			// Status 5 for 500102 arrives with no tap. The open list must redraw that row as
			// claimable by itself.
			NtyMission done = new NtyMission();
			done.updateMission = new MissionInstance[] { new MissionInstance() };
			done.updateMission[0].missionId = 500102;
			done.updateMission[0].status = 5;
			done.nextMainMissionId = 100101;
			game.getServer().push(1509, done);
			assertTrue(game.waitFor(5000, "领取奖励"));
		} finally {
			game.close();
		}
	}
}
