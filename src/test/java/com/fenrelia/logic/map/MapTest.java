package com.fenrelia.logic.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.map.model.packet.ChangeMapReq;
import com.fenrelia.logic.mission.model.packet.NtyMission;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The world map: walking to the teleport changes the map through the server (start.json answers
 * either way), and a route to an
 * NPC on another map goes through that teleport and walks on once the new map is in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	@Test
	public void theTeleportTakesThePlayerToTheNextMap() throws Exception {
		Start game = Fights.login();
		try {
			game.command("tap 720 180");
			game.waitFor(3000, null);
			assertEquals(2, game.getServer().awaitRequest(5501, 5000).decode(ChangeMapReq.class).targetSceneId);
			assertTrue(game.waitFor(5000, "峰顶"));
			game.command("tap 100 380"); // 回村
			game.waitFor(3000, null);
			assertEquals(1, game.getServer().awaitRequest(5501, 2, 5000).decode(ChangeMapReq.class).targetSceneId);
			assertTrue(game.waitFor(5000, "村口"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aRouteToAnotherMapWalksOnAfterTheTeleport() throws Exception {
		Start game = Fights.login();
		try {
			MissionInstance m = new MissionInstance();
			m.missionId = 300101;
			m.status = 3;
			NtyMission sync = new NtyMission();
			sync.updateMission = new MissionInstance[] { m };
			game.getServer().push(1509, sync);
			assertTrue(game.waitFor(5000, "日常巡逻"));
			// The tracker's row: the guard of the peak, on the second map.
			game.command("tap 700 160");
			game.waitFor(3000, null);
			assertEquals(2, game.getServer().awaitRequest(5501, 5000).decode(ChangeMapReq.class).targetSceneId);
			assertTrue(game.waitFor(6000, "守卫"));
		} finally {
			game.close();
		}
	}
}
