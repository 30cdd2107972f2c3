package com.fenrelia.logic.neighbor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.neighbor.model.packet.GetNearRoleInfoReq;
import com.fenrelia.logic.neighbor.model.packet.SnakeAttackGetInfoReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The nearby players from their main-screen icon (neighbor.json opens function 17 and answers
 * 6208 with two players, 3074 with one's partners and 6202 with the attack count and the battle).
 */
@RunWith(RobolectricTestRunner.class)
public class NeighborTest {
	@Test
	public void nearbyPlayersShowTheirEquipmentAndAreAttackedWithinTheLevelGap() throws Exception {
		Start game = Fights.login(Start.DIR + "neighbor.json");
		try {
			assertTrue(game.waitFor(5000, "我知道了"));
			game.command("tap 400 360");
			game.command("tap 72 378");
			assertTrue(game.waitFor(5000, "白石翁"));

			// A row opens the chat menu, whose 查看装备 asks for the player's partners.
			game.command("tap 340 190");
			assertTrue(game.waitFor(5000, "查看装备"));
			game.command("tap 405 245");
			assertEquals(10002, game.getServer().awaitRequest(3074, 5000).decode(GetNearRoleInfoReq.class).roleId);
			assertTrue(game.waitFor(5000, "PlayerInfoItemDialog"));
			assertTrue(game.waitFor(5000, "Lv 7"));
			game.command("tap 608 82");
			game.waitFor(300, null);

			// 白石翁 is level 30, 25 above the player: more than the gap of 10 allows.
			game.command("tap 500 225");
			assertTrue(game.waitFor(5000, "这等级差别也太悬殊了"));
			assertFalse(game.getServer().getRequests().stream().anyMatch(r -> r.opcode == 6202));

			game.command("tap 500 190");
			SnakeAttackGetInfoReq req = game.getServer().awaitRequest(6202, 5000).decode(SnakeAttackGetInfoReq.class);
			assertEquals("云中鹤", req.roleName1);
			assertEquals("青衫客", req.roleName2);
			assertTrue(game.waitFor(5000, "今天第1次偷袭该玩家"));
			assertTrue(game.waitFor(5000, "BattleView"));
		} finally {
			game.close();
		}
	}
}
