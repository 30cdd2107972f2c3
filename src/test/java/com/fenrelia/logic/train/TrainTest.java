/*
 * Drives the caves' training view through a scripted server. openTraining logs in with the
 * partner, caves, partner-list and training scripts, dismisses the notice and taps through the
 * menu and the caves into the training view. Each test then taps, decodes the request sent under
 * its opcode and waits for the answer's text. Two tests change the state themselves: one pushes a
 * slots list of its own and one clears the stored training configuration before opening the modes.
 */
package com.fenrelia.logic.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.train.model.TrainMgr;
import com.fenrelia.logic.train.model.packet.CancelFriendCancelReq;
import com.fenrelia.logic.train.model.packet.CancelTrainReq;
import com.fenrelia.logic.train.model.packet.KickTrainReq;
import com.fenrelia.logic.train.model.packet.OpenSlotsReq;
import com.fenrelia.logic.train.model.packet.StartFriendTrainReq;
import com.fenrelia.logic.train.model.packet.StartTrainReq;
import com.fenrelia.logic.train.model.packet.TrainCooldownReq;
import com.fenrelia.logic.train.model.packet.TrainInfo;
import com.fenrelia.logic.train.model.structure.TrainSlotsInfo;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Training in the player's caves (caves.json opens the caves; train.json pushes the training
 * options at login and answers 12427, with 青衣 training in the first slot and the second slot
 * closed and 青衫客's 石敢当 in a friends' slot, 12423 with the own slots full, and 12421, 12425,
 * 12429, 12437, 12431 and 12435, and 12433 with 玄真子's caves; call_officers_roll_platform.json
 * lists the partners).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainTest {
	/**
	 * Returns a game on the training view once both 好友训练位 and a 修炼 button show; the caller must
	 * close it.
	 */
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
			// Choosing the first option sends the player's own role, mode 1 and its cost, 500.
			game.command("tap 400 234");
			StartTrainReq req = game.getServer().awaitRequest(12423, 5000).decode(StartTrainReq.class);
			assertEquals(Fights.ROLE_ID, req.partnerId);
			assertEquals(1, req.mode);
			assertEquals(500, req.costValue);

			// The caves' answer carries the training's status in its body: both own slots are taken.
			assertTrue(game.waitFor(5000, "训练位不足，可以去好友家中训练一名武将，确定要去吗？"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aTrainingIsSpedUpAndStoppedAndASlotOpened() throws Exception {
		Start game = openTraining();
		try {
			// Speeding up asks for 1 gold first; the request then names slot 1 and the timer drops
			// to 00:00:00.
			assertTrue(game.waitFor(5000, "加速修炼"));
			game.command("tap 130 301");
			assertTrue(game.waitFor(5000, "确定要花费1元宝立即完成此次的修行吗？"));
			game.command("tap 337 294");
			assertEquals(1, game.getServer().awaitRequest(12429, 5000).decode(TrainCooldownReq.class).mSlotsNum);
			assertTrue(game.waitFor(5000, "00:00:00"));

			game.command("tap 249 449");
			// Stopping sends the partner in training, 20002.
			assertEquals(20002, game.getServer().awaitRequest(12425, 5000).decode(CancelTrainReq.class).mPartnerId);
			// 青衣's button turns back to 修炼.
			assertTrue(game.waitFor(5000, "@234,440 30x18 \"修炼\""));

			// Opening slot 2 costs 50 gold after confirmation.
			game.command("tap 316 297");
			assertTrue(game.waitFor(5000, "确认花费50元宝开启该训练位"));
			game.command("tap 338 292");
			assertEquals(2, game.getServer().awaitRequest(12421, 5000).decode(OpenSlotsReq.class).mSlotsNum);
			// The 开启 button is polled every 25 ms, up to 200 rounds or about 5 s, until it is no
			// longer on screen.
			for (int i = 0; i < 200 && Fights.screen.shows("开启"); i++) {
				game.waitFor(25, null);
			}
			assertFalse(Fights.screen.shows("开启"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aFriendsTraineeIsKickedAndAPartnerTrainsAtAFriends() throws Exception {
		Start game = openTraining();
		try {
			// The half second lets the view settle before the tap that shows 青衫客's partner.
			game.waitFor(500, null);
			game.command("tap 380 45");
			assertTrue(game.waitFor(5000, "青衫客的武将"));
			game.command("tap 297 284");
			assertTrue(game.waitFor(5000, "驱逐好友训练，自己将不会获得经验。是否继续？"));
			game.command("tap 338 292");
			// Kicking needs confirmation and names the training, 10002, and the partner, 30001;
			// the slot then reads 好友专用.
			KickTrainReq kick = game.getServer().awaitRequest(12437, 5000).decode(KickTrainReq.class);
			assertEquals(10002, kick.mTrainId);
			assertEquals(30001, kick.mPartnerId);
			assertTrue(game.waitFor(5000, "@240,294 0x0 \"好友专用\""));

			// Own slots are full: the server offers a friend's caves.
			game.command("tap 94 449");
			game.waitFor(800, null);
			game.command("tap 400 234");
			game.getServer().awaitRequest(12423, 5000);
			assertTrue(game.waitFor(5000, "训练位不足，可以去好友家中训练一名武将，确定要去吗？"));
			// Accepting the offer asks for a friend's caves, and 玄真子's are shown.
			game.command("tap 355 298");
			assertTrue(game.getServer().awaitRequest(12433, 5000) != null);
			assertTrue(game.waitFor(5000, "玄真子的洞府"));
			assertTrue(game.waitFor(5000, "他的训练位"));

			game.waitFor(500, null);
			game.command("tap 94 449");
			game.waitFor(800, null);
			game.command("tap 400 234");
			// Training at a friend's names the friend, 10003, with type 1.
			StartFriendTrainReq req = game.getServer().awaitRequest(12431, 5000).decode(StartFriendTrainReq.class);
			assertEquals(Fights.ROLE_ID, req.partnerId);
			assertEquals(10003, req.friendRoleId);
			assertEquals(1, req.type);
			assertTrue(game.waitFor(5000, "好友家修炼中"));

			// The same button now cancels, naming the partner and the friend; it then reads 修炼.
			game.command("tap 94 449");
			CancelFriendCancelReq cancel = game.getServer().awaitRequest(12435, 5000).decode(CancelFriendCancelReq.class);
			assertEquals(Fights.ROLE_ID, cancel.mPartnerId);
			assertEquals(10003, cancel.mFriendRoleId);
			assertTrue(game.waitFor(5000, "@79,440 30x18 \"修炼\""));
		} finally {
			game.close();
		}
	}

	@Test
	public void fiveOwnSlotsFillTwoPages() throws Exception {
		Start game = openTraining();
		try {
			TrainInfo info = new TrainInfo();
			// Five own slots numbered 1 to 5 with empty names, and no friends' slots, replace the
			// script's slots.
			info.own_ = new TrainSlotsInfo[5];
			info.friends_ = new TrainSlotsInfo[0];
			for (int i = 0; i < 5; i++) {
				info.own_[i] = new TrainSlotsInfo();
				info.own_[i].num_ = i + 1;
				info.own_[i].training_partner_name_ = "";
				info.own_[i].training_role_name_ = "";
			}
			game.getServer().push(12428, info);
			// Each closed slot offers 开启: four on the first page.
			game.waitFor(1000, null);
			// Counts matches by splitting the dump on the quoted label: four matches give five
			// pieces, so 4 closed slots fit the first page.
			assertEquals(4, Fights.screen.dump().split("\"开启\"").length - 1);
		} finally {
			game.close();
		}
	}

	@Test
	public void theTrainingModesCloseBeforeTheirConfigurationCame() throws Exception {
		Start game = openTraining();
		try {
			// As before the server's training options (12414) have come.
			GameModelMgr.get(TrainMgr.class).setTrainConfigInfo(null);
			game.command("tap 94 449");
			assertTrue(game.waitFor(5000, "特殊修炼"));
			game.waitFor(500, null);
			// The mode choice still opens without the configuration, and its close button at
			// 616,69 must take it away.
			game.command("tap 616 69");
			assertTrue(game.waitGone(5000, "特殊修炼"));
		} finally {
			game.close();
		}
	}
}
