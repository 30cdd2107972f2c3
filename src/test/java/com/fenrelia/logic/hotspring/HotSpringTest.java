package com.fenrelia.logic.hotspring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOneIntPacket;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hot spring from its main-screen icon (hotspring.json opens function 23, answers 11101 with
 * the room list and 11105 with the room).
 */
@RunWith(RobolectricTestRunner.class)
public class HotSpringTest {
	@Test
	public void roomOpenForTheVipLevelIsEnteredAndItsExpCollected() throws Exception {
		Start game = Fights.login(Start.DIR + "hotspring.json");
		try {
			assertTrue(game.waitFor(5000, "我知道了"));
			game.command("tap 400 360");
			game.command("tap 771 84");
			assertTrue(game.waitFor(5000, "碧波池"));

			// 紫霞池 asks for VIP 3; the player has VIP 1.
			game.command("tap 290 230");
			assertTrue(game.waitFor(5000, "抱歉，vip等级不够！"));

			game.command("tap 190 230");
			assertEquals(1, game.getServer().awaitRequest(11105, 5000).decode(HotSpringOneIntPacket.class).argInt);
			assertTrue(game.waitFor(5000, "累积经验"));
			assertTrue(game.waitFor(5000, "青衫客"));

			game.command("tap 780 435");
			game.getServer().awaitRequest(11115, 5000);
			game.getServer().push(11116, 6225, null);
			assertTrue(game.waitFor(5000, "抱歉，没有经验可领取"));
		} finally {
			game.close();
		}
	}
}
