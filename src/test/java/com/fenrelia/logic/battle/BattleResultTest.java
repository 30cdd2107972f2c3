package com.fenrelia.logic.battle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.monster.model.packet.JungleRes;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The result screen of a lost fight: no spoils, the ways to grow stronger, and the replay.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleResultTest {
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
