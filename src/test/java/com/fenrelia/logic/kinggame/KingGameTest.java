package com.fenrelia.logic.kinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.kinggame.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.kinggame.model.structure.StateTypeSelected;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The state menu (function 40) of a player without a camp: choose a camp, reach the tournament and
 * enroll (kinggame.json answers 12740, 12717, 12607 and 12701).
 */
@RunWith(RobolectricTestRunner.class)
public class KingGameTest {
	@Test
	public void campChoiceLeadsToTheTournamentWhereEnrollmentIsConfirmed() throws Exception {
		Start game = Fights.login(Start.DIR + "kinggame.json");
		try {
			assertTrue(game.waitFor(5000, "我知道了"));
			game.command("tap 400 360");
			game.command("tap 766 438");
			game.waitFor(800, null);
			game.command("tap 628 437");
			assertTrue(game.waitFor(5000, "随机"));

			game.command("tap 216 174");
			assertEquals(2, game.getServer().awaitRequest(12717, 5000).decode(StateTypeSelected.class).stateType);
			assertTrue(game.waitFor(5000, "你已进入阵营：魔尊, 获得20元宝"));
			assertTrue(game.waitFor(5000, "青衫客"));

			game.command("tap 753 422");
			assertTrue(game.waitFor(5000, "选手列表"));
			game.command("tap 753 422");
			game.getServer().awaitRequest(12701, 5000);
			assertTrue(game.waitFor(5000, "报名成功！"));

			// A refusal names the level that the tournament's data asks for.
			NtfUnifyResponse refused = new NtfUnifyResponse();
			refused.requestOpcode_ = 12701;
			refused.status_ = 6180;
			game.getServer().push(12600, refused);
			assertTrue(game.waitFor(5000, "30级以上才能报名参赛"));
		} finally {
			game.close();
		}
	}
}
