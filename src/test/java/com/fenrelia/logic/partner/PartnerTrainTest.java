package com.fenrelia.logic.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.partner.model.packet.PartnerCommonPacket;
import com.fenrelia.logic.partner.model.packet.PartnerTrainingReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Training the player's own attributes from the role window (partner-train.json raises the player
 * to level 20, where training opens; partner.json answers 103, 104 and 107).
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerTrainTest {
	@Test
	public void aTrainingShowsItsGainsAndIsSaved() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "partner-train.json");
		try {
			game.command("tap 766 438");
			game.waitFor(800, null);
			game.command("tap 767 369");
			assertTrue(game.waitFor(5000, "培养"));
			game.waitFor(1000, null);
			game.command("tap 254 449");
			assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(103, 5000).decode(PartnerCommonPacket.class).partnerId);
			assertTrue(game.waitFor(5000, "2000铜钱培养"));

			game.command("tap 527 378");
			PartnerTrainingReq train = game.getServer().awaitRequest(104, 5000).decode(PartnerTrainingReq.class);
			assertEquals(0, train.trainingType);
			// Strength goes from 12 to 15: the gain is shown.
			assertTrue(game.waitFor(5000, "+3"));

			game.waitFor(300, null);
			game.command("tap 527 378");
			assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(107, 5000).decode(PartnerTrainingReq.class).partnerId);

			// Too little copper for the next training is told.
			game.getServer().push(154, 1913, null);
			assertTrue(game.waitFor(5000, "铜钱不足"));
		} finally {
			game.close();
		}
	}
}
