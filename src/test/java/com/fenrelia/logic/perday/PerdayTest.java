package com.fenrelia.logic.perday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.activity.FuncIcons;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.perday.model.packet.UpdateReq;
import com.fenrelia.stubs.server.GameServerStub;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The daily missions from the helper's 每日任务 row (helper2.json opens function 16;
 * perday.json answers the list (8305) and the refresh counters (1514)).
 */
@RunWith(RobolectricTestRunner.class)
public class PerdayTest {
	@Test
	public void theListShowsTheServersMissionsAndAFreeRefreshAsksForANewList() throws Exception {
		Start game = Fights.login(Start.DIR + "helper2.json", Start.DIR + "perday.json");
		try {
			FuncIcons.tap(game, 16);
			assertTrue(game.waitFor(5000, "每日任务"));
			game.command("tap 690 100");
			assertTrue(game.waitFor(5000, "每日采集"));
			UpdateReq open = game.getServer().awaitRequest(8305, 5000).decode(UpdateReq.class);
			assertFalse(open.isUpdate);

			game.command("tap 631 349");
			game.waitFor(500, null);
			List<GameServerStub.Request> sent = game.getServer().getRequests();
			GameServerStub.Request last = sent.get(sent.size() - 1);
			assertEquals(8305, last.opcode);
			UpdateReq refresh = last.decode(UpdateReq.class);
			assertTrue(refresh.isUpdate);
			assertTrue(refresh.isCost);
		} finally {
			game.close();
		}
	}
}
