package com.fenrelia.logic.battle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.model.structure.BattleAction;
import com.fenrelia.logic.monster.model.packet.JungleRes;
import com.fenrelia.logic.role.model.packet.RoleAttrChangedNty;
import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.stubs.start.Start;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The result screen of a lost fight: no spoils, the ways to grow stronger, and the replay.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleResultTest {
	@Test
	public void fromLevel15AFightIsSkippedToItsResult() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json");
		try {
			RoleAttrChangedNty up = new RoleAttrChangedNty();
			up.roleId = Fights.ROLE_ID;
			up.pairs = new RoleAttrPair[] { new RoleAttrPair() };
			up.pairs[0].key = 59;
			up.pairs[0].val = 15;
			game.getServer().push(60, up);
			game.command("tap 450 320");
			game.waitFor(2500, null);
			JungleRes res = new JungleRes();
			res.exp = 77;
			res.drop = new com.fenrelia.logic.monster.model.structure.MonsterDrop[0];
			res.result = Fights.battle(true);
			// Four hundred rounds of the player's attack, far longer to play than the wait for the
			// result, come before the wolf falls.
			BattleAction[] end = res.result.resultActions;
			res.result.resultActions = new BattleAction[1200 + end.length];
			for (int i = 0; i < 1200; i++) {
				BattleAction a = new BattleAction();
				a.actionIndex = i + 1;
				a.actionType = i % 3 == 1 ? 0 : 5;
				a.argData = ByteBuffer.allocate(8).putInt(1).putInt(i % 3 == 2 ? 0 : 2).array();
				res.result.resultActions[i] = a;
			}
			for (int i = 0; i < end.length; i++) {
				end[i].actionIndex += 1200;
				res.result.resultActions[1200 + i] = end[i];
			}
			game.getServer().push(4951, res);
			assertTrue(game.waitFor(20000, "battle_anniu_tiaoguodonghua"));
			game.waitFor(500, null);
			game.command("tap 750 440");
			assertTrue(game.waitFor(5000, "BattleResultDialog"));
			assertTrue(Fights.screen.dump().contains("经验奖励"));
		} finally {
			game.close();
		}
	}

	@Test
	public void lostFightOffersTheWaysToGrowAndReplays() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json");
		try {
			game.command("tap 450 320");
			game.waitFor(2500, null);
			JungleRes res = new JungleRes();
			res.exp = 77;
			res.drop = new com.fenrelia.logic.monster.model.structure.MonsterDrop[0];
			res.result = Fights.battle(false);
			game.getServer().push(4951, res);
			assertTrue(game.waitFor(20000, "BattleResultDialog"));
			// Level 5 opens three of the shortcuts.
			String dialog = Fights.screen.dump();
			assertTrue(dialog.contains("common_shibai") && dialog.contains("common_nr_zhuangbeitubiao_5")
					&& !dialog.contains("经验奖励"));

			game.command("tap 324 374");
			game.waitFor(300, null);
			assertFalse(Fights.screen.shows("BattleResultDialog"));
			assertTrue(game.waitFor(20000, "BattleResultDialog"));

			game.command("tap 247 236");
			game.waitFor(1000, null);
			assertFalse(Fights.screen.shows("BattleView"));
			assertTrue(Fights.screen.shows("RoleView"));
		} finally {
			game.close();
		}
	}
}
