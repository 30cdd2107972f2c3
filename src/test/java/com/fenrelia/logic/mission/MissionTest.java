/*
 * Plays missions on a logged-in game by tapping the screen, then checks two things: the requests
 * the server receives, decoded into their packet classes, and the texts that appear next. Each
 * test logs in through Fights and closes the game in finally, so a failed assertion still releases
 * it. Missions come either from mission.json or from a 1509 notification that sync builds and the
 * test pushes. talkTo holds the taps that open an NPC's talk and press one of its buttons.
 */
package com.fenrelia.logic.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.mission.model.packet.AcceptReq;
import com.fenrelia.logic.mission.model.packet.HandleQuickPacket;
import com.fenrelia.logic.mission.model.packet.NpcReq;
import com.fenrelia.logic.mission.model.packet.NtyMission;
import com.fenrelia.logic.mission.model.packet.SubmitReq;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Missions as a player meets them: the tracker on the main screen, the NPCs of the village gate
 * (引路仙人 gives 初入青云, 铁匠 hears and takes it back), the ring mission's finish with gold,
 * the tracker's walk to an NPC.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {
	@Test
	public void theFirstMissionIsAcceptedTalkedAndHandedIn() throws Exception {
		Start game = Fights.login(Start.DIR + "mission.json");
		try {
			assertTrue(game.waitFor(5000, "初入青云(可接受)"));
			// Card 240 is the gate NPC. missionX 0 tells talkTo there is only one button, so no
			// mission button is tapped before the talk.
			talkTo(game, 240, 0, "接受");
			// The accept goes out as request 1503. Its _missionId must be 100101, the same id the
			// hand-in below must carry.
			assertEquals(100101, game.getServer().awaitRequest(1503, 5000).decode(AcceptReq.class)._missionId);
			assertTrue(game.waitFor(5000, "与铁匠对话"));

			// The smith's card at 520 has more than one button, so the mission's button at x 560
			// is tapped before the talk. The 执行 step reports the talk as 1510 with npc 10002.
			talkTo(game, 520, 560, "执行");
			assertEquals(10002, game.getServer().awaitRequest(1510, 5000).decode(NpcReq.class).npcId);
			assertTrue(game.waitFor(5000, "回复铁匠"));

			// Same card, but the hand-in button sits at x 690.
			talkTo(game, 520, 690, "交付");
			assertEquals(100101, game.getServer().awaitRequest(1507, 5000).decode(SubmitReq.class).missionId);
			assertTrue(game.waitFor(5000, "竹林除害(可接受)"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aRefusedHandInToastsTheReason() throws Exception {
		Start game = Fights.login();
		try {
			// The answer is set up before any tap. The next 1507 hand-in is answered with 1508,
			// code 1409 and a null body, and the toast below is how the client shows that answer.
			game.getServer().reply(1507, 1508, 1409, null);
			// Status 5 puts mission 100101 straight into the hand-in state, the one the first test
			// reached by talking, as the 回复铁匠 text confirms.
			game.getServer().push(1509, sync(100101, 5));
			assertTrue(game.waitFor(5000, "回复铁匠"));
			talkTo(game, 520, 690, "交付");
			assertTrue(game.waitFor(5000, "该任务不可交付"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theTrackerWalksToTheMissionsNpc() throws Exception {
		Start game = Fights.login();
		try {
			// Mission 400102 with status 3 shows under the [支] prefix, and tapping its tracker row
			// at (700,160) must bring up the NPC 招募使.
			game.getServer().push(1509, sync(400102, 3));
			assertTrue(game.waitFor(5000, "[支]招募新人"));
			game.command("tap 700 160");
			assertTrue(game.waitFor(5000, "招募使"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aRingMissionIsFinishedWithGold() throws Exception {
		Start game = Fights.login();
		try {
			game.getServer().push(1509, sync(200101, 3));
			assertTrue(game.waitFor(5000, "[环]第0环"));
			game.command("tap 150 300");
			assertTrue(game.waitFor(5000, "NpcView2"));
			game.command("tap 380 200");
			// The quick finish takes four screens: the NPC card, 快速完成, the 元宝完成 choice, then a
			// confirmation naming the price of 15 gold for 15 rings.
			assertTrue(game.waitFor(5000, "快速完成"));
			game.command("tap 555 458");
			assertTrue(game.waitFor(5000, "元宝完成"));
			game.command("tap 680 458");
			assertTrue(game.waitFor(5000, "花费15元宝可快速完成15环百环任务"));
			game.command("tap 337 292");
			game.waitFor(500, null);
			// isYuan must be true because the 元宝完成 path was taken.
			assertTrue(game.getServer().awaitRequest(1511, 5000).decode(HandleQuickPacket.class).isYuan);
		} finally {
			game.close();
		}
	}

	/**
	 * At the village gate: the NPC card at cardX, the mission among its buttons at missionX (0 when
	 * the mission is its only one), a page of talk, then the mission's button.
	 */
	private static void talkTo(Start game, int cardX, int missionX, String button) throws Exception {
		game.command("tap 150 300");
		assertTrue(game.waitFor(5000, "NpcView2"));
		game.command("tap " + cardX + " 200");
		assertTrue(game.waitFor(5000, "NpcContextView2"));
		if (missionX > 0) {
			// waitFor with a null text is only a pause, so each view has time to appear between
			// taps.
			game.waitFor(500, null);
			game.command("tap " + missionX + " 458");
		}
		game.waitFor(500, null);
		// The tap at (400,400) moves past the talk page. The named button must show before the tap
		// at (680,458) presses it.
		game.command("tap 400 400");
		assertTrue(game.waitFor(5000, button));
		game.command("tap 680 458");
		game.waitFor(500, null);
	}

	/**
	 * Builds the 1509 notification for one mission. updateMission holds the single instance, and
	 * deleteList is an empty array, so the packet asks to delete nothing.
	 */
	static NtyMission sync(int missionId, int status) {
		MissionInstance m = new MissionInstance();
		m.missionId = missionId;
		m.status = status;
		NtyMission p = new NtyMission();
		p.updateMission = new MissionInstance[] { m };
		p.deleteList = new int[0];
		return p;
	}
}
