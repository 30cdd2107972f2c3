package com.fenrelia.logic.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.activity.FuncIcons;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.target.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.target.model.packet.RewardsReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The growth targets from their main-screen icon (target.json opens function 30, pushes the
 * chapters and the player's progress, and answers the open (12033) and a claim (12031)).
 */
@RunWith(RobolectricTestRunner.class)
public class TargetTest {
	@Test
	public void aFinishedChapterIsClaimedAndAFullBagSaysSo() throws Exception {
		Start game = Fights.login(Start.DIR + "target.json");
		try {
			assertTrue(game.waitFor(5000, "开启目标"));
			FuncIcons.tap(game, 30);
			assertTrue(game.waitFor(5000, "等级达到5级"));
			assertTrue(game.waitFor(5000, "\"领取\""));

			game.command("tap 672 433");
			RewardsReq req = game.getServer().awaitRequest(12031, 5000).decode(RewardsReq.class);
			assertEquals(0, req.type_);
			assertEquals(1, req.questId_);
			game.waitFor(1000, null);
			assertFalse(game.waitFor(300, "\"领取\""));

			NtfUnifyResponse full = new NtfUnifyResponse();
			full.requestOpcode_ = 12031;
			full.status_ = 6157;
			game.getServer().push(12022, full);
			assertTrue(game.waitFor(5000, "背包已满，请先清理背包"));
		} finally {
			game.close();
		}
	}
}
