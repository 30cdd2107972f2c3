package com.fenrelia.logic.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.caves.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.train.model.packet.CancelTrainReq;
import com.fenrelia.logic.train.model.packet.OpenSlotsReq;
import com.fenrelia.logic.train.model.packet.StartTrainReq;
import com.fenrelia.logic.train.model.packet.TrainCooldownReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Training in the player's caves (caves.json opens the caves; train.json pushes the training
 * options at login and answers 12427, with 青衣 training in the first slot and the second slot
 * closed, and 12421, 12425 and 12429; call_officers_roll_platform.json lists the partners).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainTest {
	private static Start openTraining() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "caves.json",
				Start.DIR + "call_officers_roll_platform.json", Start.DIR + "train.json");
		assertTrue(game.waitFor(5000, "我知道了"));
		game.command("tap 400 360");
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 628 437");
		assertTrue(game.waitFor(5000, "我的洞府"));
		game.command("tap 340 250");
		assertTrue(game.waitFor(5000, "好友训练位"));
		assertTrue(game.waitFor(5000, "修炼"));
		return game;
	}

	@Test
	public void aPartnerStartsTheChosenTraining() throws Exception {
		Start game = openTraining();
		try {
			game.command("tap 94 449");
			// The normal options of the configuration, with the special uses left (3 of 5).
			assertTrue(game.waitFor(5000, "02:00:00"));
			assertTrue(game.waitFor(5000, "3/5"));
			game.command("tap 400 234");
			StartTrainReq req = game.getServer().awaitRequest(12423, 5000).decode(StartTrainReq.class);
			assertEquals(Fights.ROLE_ID, req.partnerId);
			assertEquals(1, req.mode);
			assertEquals(500, req.costValue);

			// The caves' answer carries the training's status in its body.
			NtfUnifyResponse refused = new NtfUnifyResponse();
			refused.requestOpcode_ = 12423;
			refused.status_ = 6182;
			game.getServer().push(12400, 0, refused);
			assertTrue(game.waitFor(5000, "只能在好友家中训练一个伙伴"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aTrainingIsSpedUpAndStoppedAndASlotOpened() throws Exception {
		Start game = openTraining();
		try {
			assertTrue(game.waitFor(5000, "加速修炼"));
			game.command("tap 130 301");
			assertTrue(game.waitFor(5000, "确定要花费1元宝立即完成此次的修行吗？"));
			game.command("tap 337 294");
			assertEquals(1, game.getServer().awaitRequest(12429, 5000).decode(TrainCooldownReq.class).mSlotsNum);
			assertTrue(game.waitFor(5000, "00:00:00"));

			game.command("tap 249 449");
			assertEquals(20002, game.getServer().awaitRequest(12425, 5000).decode(CancelTrainReq.class).mPartnerId);
			// 青衣's button turns back to 修炼.
			assertTrue(game.waitFor(5000, "@234,440 30x18 \"修炼\""));

			game.command("tap 316 297");
			assertTrue(game.waitFor(5000, "确认花费50元宝开启该训练位"));
			game.command("tap 338 292");
			assertEquals(2, game.getServer().awaitRequest(12421, 5000).decode(OpenSlotsReq.class).mSlotsNum);
			for (int i = 0; i < 200 && Fights.screen.shows("开启"); i++) {
				game.waitFor(25, null);
			}
			assertFalse(Fights.screen.shows("开启"));
		} finally {
			game.close();
		}
	}
}
