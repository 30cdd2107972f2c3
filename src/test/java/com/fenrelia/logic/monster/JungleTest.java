/*
 * Walks to the grove on the map and checks that the fight request names monster group 2001. It
 * then answers as the server would, with a winning 4951 result holding 77 exp, 88 copper and one
 * drop. Finally it follows the client through the battle and the result dialog back to the map.
 */
package com.fenrelia.logic.monster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.monster.model.packet.JungleReq;
import com.fenrelia.logic.monster.model.packet.JungleRes;
import com.fenrelia.logic.monster.model.structure.MonsterDrop;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A fight in the wild: the bamboo grove's monster group, the battle, its spoils and the way back.
 */
@RunWith(RobolectricTestRunner.class)
public class JungleTest {
	@Test
	public void fightInTheGroveShowsTheSpoilsAndReturnsToTheMap() throws Exception {
		Start game = Fights.login();
		try {
			game.command("tap 450 320");
			game.waitFor(2500, null);
			assertEquals(2001, game.getServer().awaitRequest(4901, 5000).decode(JungleReq.class).monsterGroupId);
			JungleRes res = new JungleRes();
			res.exp = 77;
			res.copper = 88;
			MonsterDrop drop = new MonsterDrop();
			drop.itemId = 3101;
			res.drop = new MonsterDrop[] { drop };
			res.result = Fights.battle(true);
			// This pushed result drives the battle. 77 and 88 must come back as quoted texts in
			// the dialog, and item 3101 must show as 经验丹.
			game.getServer().push(4951, res);
			assertTrue(game.waitFor(5000, "zzbcq90001"));
			// The timeout is 15 s because the whole battle plays out before the dialog opens.
			assertTrue(game.waitFor(15000, "BattleResultDialog"));
			String dialog = Fights.screen.dump();
			assertTrue(dialog.contains("\"77\"") && dialog.contains("\"88\"") && dialog.contains("经验丹"));

			// Closing the dialog removes BattleView and leaves the 竹林 map showing.
			game.command("tap 446 379");
			assertTrue(game.waitGone(5000, "BattleView"));
			assertTrue(Fights.screen.shows("竹林"));
		} finally {
			game.close();
		}
	}
}
