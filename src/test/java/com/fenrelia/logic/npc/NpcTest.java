/*
 * Walks to NPCs on the map and presses their buttons. It checks that each function opens its view
 * and, where the view loads data, that its request reaches the server. talkTo holds the shared
 * taps: a map point, an NPC card, then a button on the row at y 458. The guard's fight is answered
 * by pushing a winning 4951 result, and the level-limited mission is set up by pushing a 1509
 * notification.
 */
package com.fenrelia.logic.npc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.mission.model.packet.NtyMission;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.monster.model.packet.JungleReq;
import com.fenrelia.logic.monster.model.packet.JungleRes;
import com.fenrelia.logic.monster.model.structure.MonsterDrop;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The functions of the NPCs: the guard of the peak fights, the smith's shop, the merchant's black
 * market, the recruiter's recruiting and bag each open their view; a mission that the role can't
 * take yet names its level.
 */
@RunWith(RobolectricTestRunner.class)
public class NpcTest {
	@Test
	public void theGuardOfThePeakFightsItsMonsterGroup() throws Exception {
		Start game = Fights.login();
		try {
			// The tap at (720,180) goes to the peak map, and the one-second pause comes before its
			// guard is tapped.
			game.command("tap 720 180");
			assertTrue(game.waitFor(5000, "峰顶"));
			game.waitFor(1000, null);
			game.command("tap 200 250");
			assertTrue(game.waitFor(5000, "守卫"));
			game.command("tap 400 200");
			assertTrue(game.waitFor(5000, "战斗"));
			game.waitFor(500, null);
			game.command("tap 664 458");
			assertEquals(2001, game.getServer().awaitRequest(4901, 5000).decode(JungleReq.class).monsterGroupId);
			JungleRes res = new JungleRes();
			// The drop array is empty, so the result brings the battle with no spoils.
			res.drop = new MonsterDrop[0];
			res.result = Fights.battle(true);
			game.getServer().push(4951, res);
			assertTrue(game.waitFor(15000, "BattleResultDialog"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theFunctionsOpenTheirViews() throws Exception {
		// The mall, seeker, partner and recruit data are all loaded, so one login can open all
		// four views in turn.
		Start game = Fights.login(Start.DIR + "mall.json", Start.DIR + "seeker.json", Start.DIR + "partner.json",
				Start.DIR + "recruit.json");
		try {
			// The smith's shop.
			talkTo(game, 150, 520, 664);
			assertTrue(game.waitFor(5000, "MallView"));
			assertNotNull(game.getServer().awaitRequest(3701, 5000));
			game.waitFor(500, null);
			// Each view is closed with its own close button before the next talkTo taps the map
			// again.
			game.command("tap 742 67");
			// The recruiter's bag.
			talkTo(game, 300, 300, 664);
			assertTrue(game.waitFor(5000, "ItemView"));
			game.waitFor(500, null);
			game.command("tap 790 21");
			// The merchant's black market.
			talkTo(game, 300, 450, 664);
			assertTrue(game.waitFor(5000, "SeekerView"));
			game.waitFor(500, null);
			game.command("tap 684 65");
			// The recruiter's recruiting.
			talkTo(game, 300, 300, 537);
			assertNotNull(game.getServer().awaitRequest(4801, 5000));
			assertTrue(game.waitFor(5000, "RecruitView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aMissionAboveTheRolesLevelNamesTheLevel() throws Exception {
		Start game = Fights.login();
		try {
			MissionInstance m = new MissionInstance();
			m.missionId = 400101;
			// With status 2, mission 400101 shows in the tracker with its level, as 铁匠的委托(1级可接).
			m.status = 2;
			NtyMission sync = new NtyMission();
			sync.updateMission = new MissionInstance[] { m };
			sync.deleteList = new int[0];
			game.getServer().push(1509, sync);
			assertTrue(game.waitFor(5000, "铁匠的委托(1级可接)"));
			// The smith's button at x 700 brings up the refusal that names level 1.
			talkTo(game, 150, 520, 700);
			assertTrue(game.waitFor(5000, "该任务1级才可接，请去打副本去升级吧"));
		} finally {
			game.close();
		}
	}

	/** Taps the map point at (pointX, 300 or 200), the NPC card at cardX, then the button at buttonX. */
	private static void talkTo(Start game, int pointX, int cardX, int buttonX) throws Exception {
		game.waitFor(500, null);
		// Point 150 is tapped at y 300 and every other point at y 200, so the map points used here
		// are (150,300) and (300,200).
		game.command("tap " + pointX + " " + (pointX == 150 ? 300 : 200));
		assertTrue(game.waitFor(5000, "NpcView2"));
		game.waitFor(500, null);
		game.command("tap " + cardX + " 200");
		assertTrue(game.waitFor(5000, "NpcContextView2"));
		game.waitFor(500, null);
		game.command("tap " + buttonX + " 458");
	}
}
