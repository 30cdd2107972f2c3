/*
 * Walks the village cave and the peak's demon cave with the dungeon.json fixture, driving the
 * screen by taps. The test answers fights itself by pushing 5101 replies built by fought(), or a
 * bare status code for a refusal. It checks the requests the stub server records: enter 5102,
 * fight 5100, progress query 5108 and reset 5110. The cave test runs entrance, dungeon map, a
 * refused tap, a won fight, then the last point's clearing dialog. The demon cave test shows that
 * carrying on sends no reset and that resetting sends one.
 */
package com.fenrelia.logic.dungeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.dungeon.model.packet.DungeonCommonPacket;
import com.fenrelia.logic.dungeon.model.packet.DungeonFightReq;
import com.fenrelia.logic.dungeon.model.packet.DungeonFightRsp;
import com.fenrelia.logic.dungeon.model.packet.EnterDungeonRsp;
import com.fenrelia.logic.dungeon.model.structure.RoleDungeonPoint;
import com.fenrelia.logic.monster.model.packet.JungleRes;
import com.fenrelia.logic.monster.model.structure.MonsterDrop;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cave on the village map: its entrance, the dungeon map, a fight at its first point and its
 * clearing at the last; the demon cave on the peak, whose progress is reset.
 */
@RunWith(RobolectricTestRunner.class)
public class DungeonTest {
	/**
	 * One run from the village map through a first fight to clearing the cave, ending back on the
	 * map.
	 */
	@Test
	public void enterTheCaveAndFightItsFirstPoint() throws Exception {
		Start game = Fights.login(Start.DIR + "dungeon.json");
		try {
			game.command("tap 620 330");
			assertTrue(game.waitFor(5000, "DungeonEntranceView"));
			// The entrance already lists 攻击宝石, the item the clearing award shows later.
			assertTrue(Fights.screen.shows("攻击宝石"));
			game.command("tap 730 242");
			assertTrue(game.waitFor(5000, "DungeonView"));
			// Entering the dungeon view asks the server for dungeon 1001.
			assertEquals(1001, game.getServer().awaitRequest(5102, 5000).decode(DungeonCommonPacket.class).dungeonId);

			// Tapping too fast: the server refuses, the player stays on the dungeon map.
			game.command("tap 120 143");
			// The pause lets the fight request go out before the refusal, a bare status 3510 on
			// the fight reply opcode.
			game.waitFor(500, null);
			game.getServer().push(5101, 3510, null);
			assertTrue(game.waitFor(5000, "您点太快了"));
			assertFalse(Fights.screen.shows("BattleView"));

			game.command("tap 120 143");
			game.waitFor(500, null);
			// Point 10011 is fought with monster group 2001.
			DungeonFightReq req = game.getServer().awaitRequest(5100, 5000).decode(DungeonFightReq.class);
			assertEquals(10011, req.pointId);
			assertEquals(2001, req.monsterGroupId);
			game.getServer().push(5101, fought());
			assertTrue(game.waitFor(20000, "BattleResultDialog"));
			// The quoted "66" is the exp that fought() puts in the battle result.
			assertTrue(Fights.screen.shows("\"66\""));

			game.command("tap 446 379");
			// Tapping the result dialog's button leaves the battle for the dungeon map.
			assertTrue(game.waitGone(5000, "BattleView"));
			assertTrue(Fights.screen.shows("深处"));

			// The last point clears the cave: back on the dungeon map, its award is shown.
			game.command("tap 289 143");
			game.waitFor(500, null);
			// The last point's reply is a fresh copy from fought() with both completion flags set,
			// so the clearing dialog follows the result dialog.
			DungeonFightRsp last = fought();
			last.completing = true;
			last.hasConquered = true;
			game.getServer().push(5101, last);
			assertTrue(game.waitFor(20000, "BattleResultDialog"));
			game.command("tap 446 379");
			assertTrue(game.waitFor(5000, "DungeonCompletedDialog"));
			String award = Fights.screen.dump();
			// Only exp 66 comes from fought(), so the 500 and 1000 in the award must come from the
			// fixture's dungeon data.
			assertTrue(award.contains("\"500\"") && award.contains("\"1000\"") && award.contains("攻击宝石"));
			game.waitFor(500, null);
			// Closing the award leaves the dungeon view without reopening the entrance.
			game.command("tap 393 366");
			assertTrue(game.waitGone(5000, "DungeonView"));
			assertFalse(Fights.screen.shows("DungeonEntranceView"));
		} finally {
			game.close();
		}
	}

	/**
	 * The demon cave on the peak, entered where the player left it: carrying on keeps its points,
	 * a reset asks the server to start it over.
	 */
	@Test
	public void enterTheDemonCaveAndResetItsProgress() throws Exception {
		// A cave with progress asks whether to reset before entering.
		Start game = Fights.login(Start.DIR + "dungeon.json");
		try {
			game.command("tap 720 180");
			assertTrue(game.waitFor(5000, "妖洞"));
			game.waitFor(1000, null);
			game.command("tap 420 260");
			assertTrue(game.waitFor(5000, "重置副本进度?"));
			// The prompt's appearance goes with a 5108 query for dungeon 2001.
			assertEquals(2001, game.getServer().awaitRequest(5108, 5000).decode(DungeonCommonPacket.class).dungeonId);
			game.waitFor(500, null);
			game.command("tap 457 296");
			assertTrue(game.waitFor(5000, "DungeonView"));
			assertTrue(Fights.screen.shows("深处"));
			// Carrying on must not reset: no 5110 arrives within 300 ms, so awaitRequest returns
			// null.
			assertNull(game.getServer().awaitRequest(5110, 300));

			game.command("tap 790 21");
			assertTrue(game.waitFor(5000, "MapView"));
			game.waitFor(500, null);
			game.command("tap 420 260");
			assertTrue(game.waitFor(5000, "重置副本进度?"));
			game.waitFor(500, null);
			// The other prompt button asks the server to reset dungeon 2001, then enters the
			// dungeon view.
			game.command("tap 333 296");
			assertEquals(2001, game.getServer().awaitRequest(5110, 5000).decode(DungeonCommonPacket.class).dungeonId);
			assertTrue(game.waitFor(5000, "DungeonView"));
		} finally {
			game.close();
		}
	}

	/**
	 * Builds a fresh winning fight reply for cave 1001 on each call, so a caller can set flags on
	 * its own copy. The loop gives point 10011 status 2 and point 10012 status 1 (2 - i), with 66
	 * exp and no drops.
	 */
	private static DungeonFightRsp fought() {
		DungeonFightRsp rsp = new DungeonFightRsp();
		rsp.dungeonRes = new EnterDungeonRsp();
		rsp.dungeonRes.dungeonId = 1001;
		rsp.dungeonRes.enabledPoints = new RoleDungeonPoint[2];
		for (int i = 0; i < 2; i++) {
			rsp.dungeonRes.enabledPoints[i] = new RoleDungeonPoint();
			rsp.dungeonRes.enabledPoints[i].pointId = 10011 + i;
			rsp.dungeonRes.enabledPoints[i].status = (byte) (2 - i);
		}
		rsp.battleRes = new JungleRes();
		rsp.battleRes.exp = 66;
		rsp.battleRes.drop = new MonsterDrop[0];
		rsp.battleRes.result = Fights.battle(true);
		return rsp;
	}
}
