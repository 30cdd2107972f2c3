package com.fenrelia.logic.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleResultDialog;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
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
 * A new role watches the opening, is welcomed, then meets 引路仙人 on the map; the first fight at
 * the tomb's entrance plays a drama before the battle and another after it.
 */
@RunWith(RobolectricTestRunner.class)
public class OpeningTest {
	@Test
	public void aNewRoleSeesTheOpeningThenItsFirstNpc() throws Exception {
		Start game = new Start();
		game.open(Start.DIR + "start.json", Start.DIR + "new-account.json");
		try {
			assertTrue(game.waitFor(20000, "青云一区"));
			game.command("tap 400 240");
			assertTrue(game.waitFor(60000, "DebugLoginView"));
			game.command("tap 400 180");
			game.type("云游客");
			game.command("tap 400 270");
			assertTrue(game.waitFor(20000, "CreateRoleView"));
			// The view picks its first role and a random name on its next frames.
			game.waitFor(500, null);
			game.command("tap 656 460");
			assertTrue(game.waitFor(20000, "DramaOpening"));
			assertTrue(game.waitFor(60000, "少侠，青云村欢迎你"));
			assertTrue(game.waitFor(5000, "MapView"));
			// The welcome of a new role lies over 引路仙人; its button leaves the NPC's talk.
			assertTrue(game.waitFor(5000, "开始旅程"));
			game.command("tap 592 339");
			assertFalse(game.waitFor(300, "开始旅程"));
			assertTrue(game.waitFor(300, "少侠，青云村欢迎你"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theFirstFightAtTheTombPlaysItsDramasBeforeAndAfterTheBattle() throws Exception {
		Start game = Fights.login(Start.DIR + "drama.json");
		try {
			game.command("tap 620 330");
			assertTrue(game.waitFor(5000, "DungeonEntranceView"));
			game.waitFor(500, null);
			game.command("tap 300 357");
			game.waitFor(500, null);
			game.command("tap 730 242");
			assertTrue(game.waitFor(5000, "DungeonView"));
			game.waitFor(500, null);
			game.command("tap 120 143");
			assertEquals(2200204, game.getServer().awaitRequest(5100, 5000).decode(DungeonFightReq.class).pointId);
			DungeonFightRsp fought = new DungeonFightRsp();
			fought.dungeonRes = new EnterDungeonRsp();
			fought.dungeonRes.dungeonId = 1002;
			fought.dungeonRes.enabledPoints = new RoleDungeonPoint[] { new RoleDungeonPoint() };
			fought.dungeonRes.enabledPoints[0].pointId = 2200204;
			fought.dungeonRes.enabledPoints[0].status = 2;
			fought.dungeonRes.enabledPoints[0].fightTimes = 1;
			fought.battleRes = new JungleRes();
			fought.battleRes.drop = new MonsterDrop[0];
			fought.battleRes.result = Fights.battle(true);
			game.getServer().push(5101, fought);
			assertTrue(game.waitFor(5000, "Drama2"));
			// The drama waits for taps between its lines; the battle follows it.
			for (int i = 0; i < 120 && !Fights.screen.shows("BattleResultDialog"); i++) {
				game.command("tap 400 240");
				game.waitFor(500, null);
			}
			game.command("tap 446 379");
			assertTrue(game.waitFor(5000, "Drama3"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aPointsDramaShowsItsLastLineUntilItIsTapped() throws Exception {
		Start game = Fights.login();
		try {
			// No shipped dungeon holds the point; this is what its tap in the dungeon view sets.
			GameModelMgr.get(BattleMgr.class).setBattleBgId("res/img10/zzbcq90003.png")
					.setResultDialog(BattleResultDialog.class);
			GameModelMgr.get(DungeonMgr.class).setFightingPointId(2202505);
			DungeonFightRsp fought = new DungeonFightRsp();
			fought.dungeonRes = new EnterDungeonRsp();
			fought.dungeonRes.dungeonId = 1002;
			fought.dungeonRes.enabledPoints = new RoleDungeonPoint[] { new RoleDungeonPoint() };
			fought.dungeonRes.enabledPoints[0].pointId = 2202505;
			fought.dungeonRes.enabledPoints[0].fightTimes = 1;
			fought.battleRes = new JungleRes();
			fought.battleRes.drop = new MonsterDrop[0];
			fought.battleRes.result = Fights.battle(true);
			game.getServer().push(5101, fought);
			assertTrue(game.waitFor(5000, "Drama106"));
			for (int i = 0; i < 120 && !Fights.screen.shows("BattleResultDialog"); i++) {
				game.command("tap 400 240");
				game.waitFor(500, null);
			}
			game.command("tap 446 379");
			assertTrue(game.waitFor(5000, "Drama7"));
			for (int i = 0; i < 120 && !Fights.screen.shows("听见声响的师兄弟"); i++) {
				game.command("tap 400 240");
				game.waitFor(250, null);
			}
			// The last line stays until it is tapped.
			game.waitFor(2000, null);
			assertTrue(Fights.screen.shows("Drama7"));
			game.command("tap 400 240");
			assertTrue(game.waitGone(5000, "Drama7"));
		} finally {
			game.close();
		}
	}
}
