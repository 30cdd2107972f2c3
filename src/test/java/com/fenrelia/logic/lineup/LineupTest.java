package com.fenrelia.logic.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.lineup.model.LineupMgr;
import com.fenrelia.logic.lineup.model.packet.AddPartnerToLineupReq;
import com.fenrelia.logic.lineup.model.packet.MovePartnerReq;
import com.fenrelia.logic.lineup.model.packet.ObtainLineupsRsp;
import com.fenrelia.logic.lineup.model.packet.RemoveLineupPartnerReq;
import com.fenrelia.logic.lineup.model.structure.LineupInstance;
import com.fenrelia.stubs.server.GameServerStub;
import com.fenrelia.stubs.start.Start;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The formation tab of the role window (partner.json gives the login state, lineup.json answers
 * 4701, 4706 and 4702): 青衣 stands on grid 1 beside the player on grid 4, and stays there after a
 * move, since the script's formation doesn't change.
 */
@RunWith(RobolectricTestRunner.class)
public class LineupTest {
	@Test
	public void aPartnerMovedTakenOffWaitsAmongTheSubstitutesAndGoesBackOn() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "lineup.json");
		try {
			openFormation(game);
			// The attack order counts from 1: the player on grid 4 attacks fifth.
			assertTrue(game.waitFor(5000, "\"5\""));

			// Moved to grid 3; the formation is asked for again, and lineup.json answers as before.
			game.command("drag 417 265 557 146");
			MovePartnerReq move = game.getServer().awaitRequest(4704, 5000).decode(MovePartnerReq.class);
			assertEquals(1, move.srcGridId);
			assertEquals(3, move.destGridId);
			assertNotNull(game.getServer().awaitRequest(4701, 2, 5000));
			game.waitFor(2000, null);

			game.command("drag 417 265 150 150");
			RemoveLineupPartnerReq off = game.getServer().awaitRequest(4706, 5000).decode(RemoveLineupPartnerReq.class);
			assertEquals(1, off.gridId);
			game.waitFor(2000, null);

			game.command("drag 110 130 557 146");
			AddPartnerToLineupReq on = game.getServer().awaitRequest(4702, 5000).decode(AddPartnerToLineupReq.class);
			assertEquals(3, on.gridId);
			assertEquals(20002, on.partnerId);

			// The server refuses a full formation with the code's reason.
			game.getServer().push(4752, 1507, null);
			assertTrue(game.waitFor(5000, "上阵人数已"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theCurrentLineupIsTheOneShownAndEdited() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "lineup.json");
		try {
			openFormation(game);

			// The server makes lineup 1 current, with 青衣 on the bench.
			LineupInstance first = GameModelMgr.get(LineupMgr.class).getLineup(0);
			LineupInstance second = new Gson().fromJson(new Gson().toJson(first), LineupInstance.class);
			second.index = 1;
			second.lineupGridInfos[1].partnerId = 0;
			ObtainLineupsRsp lineups = new ObtainLineupsRsp();
			lineups.enabled = true;
			lineups.curLineupIndex = 1;
			lineups.lineupInstances = new LineupInstance[] { first, second };
			game.getServer().push(4751, lineups);
			game.waitFor(1000, null);

			game.command("drag 110 130 557 146");
			GameServerStub.Request on = game.getServer().awaitRequest(4702, 5000);
			assertNotNull(on);
			assertEquals(1, on.decode(AddPartnerToLineupReq.class).lineupIndex);
			assertEquals(3, on.decode(AddPartnerToLineupReq.class).gridId);
		} finally {
			game.close();
		}
	}

	/** Opens the role window's 阵法 tab, which shows 青衣. */
	private static void openFormation(Start game) throws Exception {
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 767 369");
		assertTrue(game.waitFor(5000, "阵法"));
		game.command("tap 239 22");
		assertTrue(game.waitFor(5000, "青衣"));
	}
}
