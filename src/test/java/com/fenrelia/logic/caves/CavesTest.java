/*
 * Exercises the player's caves and visits to others' caves through the UI, against a stub server
 * fed by JSON scripts. Both open overloads log in with a single script, dismiss the login notice
 * and tap through the main menu into the caves; each test then waits for the caves screen and
 * drives one feature. Some tests push packets built in code (caves data, a unified status, level
 * updates) to change what the client shows mid-test. For each action the test decodes the request
 * the stub received to check its fields, then waits for the screen text or view that the answer
 * brings up.
 */
package com.fenrelia.logic.caves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntDouble;
import com.fenrelia.logic.caves.model.packet.ArrestReq;
import com.fenrelia.logic.caves.model.packet.CavesOwnerId;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.caves.model.packet.DispatchCollectReq;
import com.fenrelia.logic.caves.model.packet.DispatchReq;
import com.fenrelia.logic.caves.model.packet.InterfaceRescueReq;
import com.fenrelia.logic.caves.model.packet.KeyValueLongNtf;
import com.fenrelia.logic.caves.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.caves.model.packet.ReleaseReq;
import com.fenrelia.logic.caves.model.packet.RescueReq;
import com.fenrelia.logic.caves.model.packet.UpgradeOperate;
import com.fenrelia.logic.caves.model.structure.DomesticSlotsInfo;
import com.fenrelia.logic.caves.model.structure.KeyValuesLongInt;
import com.fenrelia.stubs.server.GameServerStub;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's own caves from the main menu (caves.json opens function 28 and answers 12501 with
 * the caves data, the player held by 白石翁, the friends' flags and the unified response, 12505,
 * the spring's collection, with the new data, as 12513, 12507, 12515 and 12509 (the spring's
 * cooldown cleared, extra charge, blessing and upgrade), 12335 and 12523 with one candidate, 12517
 * with the capture's battle, 12519, the torment, and 12525, the release, 12531, the slot's
 * collection, 12503, a visitor's blessing, 12337, the revolt, with its battle, and 12527, the
 * rescue; the training room's scripts as TrainTest's, with friend.json's friends). caves-visit.json,
 * in its place, answers every visit with 青衫客's caves, 白衣人 held in the first slot, and the
 * blessing, the capture and the rescue, each fight with its battle.
 */
@RunWith(RobolectricTestRunner.class)
public class CavesTest {
	/**
	 * Most tests use the player's own caves script; the visit tests pass caves-visit.json to the
	 * other overload.
	 */
	private static Start open() throws Exception {
		return open(Start.DIR + "caves.json");
	}

	/**
	 * Only the given script is loaded, unlike the friends test, which logs in with five scripts
	 * and repeats these taps inline.
	 */
	private static Start open(String script) throws Exception {
		Start game = Fights.login(script);
		assertTrue(game.waitFor(5000, "我知道了"));
		game.command("tap 400 360");
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 628 437");
		return game;
	}

	@Test
	public void ownCavesOpenWithTheWelcomeAndAStatusSaysWhatFailed() throws Exception {
		Start game = open();
		try {
			// Opening one's own caves sends 12501 with the player's own role id; the random visit
			// later sends it with 0.
			assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(12501, 5000).decode(CavesOwnerId.class).roleId);
			assertTrue(game.waitFor(5000, "我的洞府"));
			assertTrue(game.waitFor(5000, "欢迎来到云中鹤的洞府"));

			// The unified response names the refused request by opcode (12509, the upgrade) with a
			// status, and the client turns that status into the message checked below.
			NtfUnifyResponse refused = new NtfUnifyResponse();
			refused.requestOpcode_ = 12509;
			refused.status_ = 6160;
			game.getServer().push(12400, refused);
			assertTrue(game.waitFor(5000, "VIP等级过低"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theSpringCollectsClearsItsCooldownChargesExtraGivesItsBlessingAndUpgrades() throws Exception {
		Start game = open();
		try {
			assertTrue(game.waitFor(5000, "我的洞府"));
			game.command("tap 190 268");
			assertTrue(game.waitFor(5000, "征收"));
			game.command("tap 404 379");
			game.getServer().awaitRequest(12505, 5000);
			// Only a prefix is matched because the cooldown is already counting down when the
			// check runs.
			assertTrue(game.waitFor(5000, "00:59:5"));

			game.command("tap 480 325");
			assertTrue(game.waitFor(5000, "确认花费15元宝消除征收冷却时间吗？"));
			game.command("tap 338 292");
			game.getServer().awaitRequest(12513, 5000);
			// Once the 15-gold clear is confirmed and answered, the countdown reads all zeros.
			assertTrue(game.waitFor(5000, "00:00:00"));

			game.waitFor(500, null);
			game.command("tap 587 375");
			assertTrue(game.waitFor(5000, "确认花费10元宝加收吗？"));
			game.command("tap 338 292");
			game.getServer().awaitRequest(12507, 5000);
			// The next extra charge costs what the server says now.
			assertTrue(game.waitFor(5000, "\"25\""));

			game.waitFor(500, null);
			game.command("tap 207 253");
			game.getServer().awaitRequest(12515, 5000);
			assertTrue(game.waitFor(5000, "\"0/10\""));

			game.waitFor(500, null);
			game.command("tap 188 368");
			assertTrue(game.waitFor(5000, "( VIP1可升级 )"));
			game.command("tap 535 407");
			// Currency type 0 is what the upgrade button sends; the answer raises the spring to
			// LV3.
			assertEquals(0, game.getServer().awaitRequest(12509, 5000).decode(UpgradeOperate.class).currencyType_);
			assertTrue(game.waitFor(5000, "\"LV3\""));
		} finally {
			game.close();
		}
	}

	@Test
	public void anEmptyDungeonSlotCapturesTheCandidateThroughABattle() throws Exception {
		Start game = open();
		try {
			assertTrue(game.waitFor(5000, "我的洞府"));
			game.command("tap 700 330");
			assertTrue(game.waitFor(5000, "点击寻找"));
			game.command("tap 170 260");
			assertTrue(game.waitFor(5000, "俘虏"));
			game.command("tap 187 330");
			ArrestReq req = game.getServer().awaitRequest(12517, 5000).decode(ArrestReq.class);
			// Capturing from one's own caves names slot 1 and the player as attention role; the
			// same request from a visit carries slot 999 and the owner's id.
			assertEquals(1, req.slotsNum_);
			assertEquals(10002, req.roleId_);
			assertEquals(Fights.ROLE_ID, req.attentionRoleId_);
			assertTrue(game.waitFor(5000, "BattleView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aCapturedPlayerInTheDungeonIsSentToWorkItsYieldCollectedAndReleased() throws Exception {
		Start game = open();
		try {
			assertTrue(game.waitFor(5000, "我的洞府"));
			game.waitFor(1000, null);
			// The caves again, with 青衫客 held in the first slot.
			CavesRoleInfo info = new CavesRoleInfo();
			info.ownerId_ = Fights.ROLE_ID;
			info.ownerName_ = "云中鹤";
			info.cavesLevel_ = 2;
			info.remainDispatchTimes = 3;
			info.uesdExtraConsume_ = new KeyValuesIntDouble();
			DomesticSlotsInfo slave = new DomesticSlotsInfo();
			slave.slotsId_ = 1;
			slave.openFlags_ = 1;
			slave.roleId_ = 10002;
			slave.roleName_ = "青衫客";
			slave.roleTypeId = 1101;
			info.domesticSlotsInfo_ = new DomesticSlotsInfo[] { slave };
			game.getServer().push(12402, info);
			// Lets the pushed data reach the dungeon view before it is opened.
			game.waitFor(1000, null);
			game.command("tap 700 330");
			assertTrue(game.waitFor(5000, "青衫客"));
			game.command("tap 170 250");
			assertTrue(game.waitFor(5000, "折磨"));
			game.command("tap 230 275");
			// The remaining count comes from remainDispatchTimes set to 3 above.
			assertTrue(game.waitFor(5000, "今日还可以折磨3次"));
			game.command("tap 350 204");
			DispatchReq req = game.getServer().awaitRequest(12519, 5000).decode(DispatchReq.class);
			assertEquals(1, req.slotsNum_);
			// Type 1 is the work order chosen by the tap at 350,204, and the dialog must close
			// once it is answered.
			assertEquals(1, req.type_);
			assertTrue(game.waitGone(5000, "DispatchDialog"));

			// The work is done: the slot's yield is collected.
			slave.state_ = 2;
			game.getServer().push(12402, info);
			game.waitFor(1000, null);
			game.command("tap 170 250");
			assertTrue(game.waitFor(5000, "收取"));
			game.command("tap 230 275");
			assertEquals(1, game.getServer().awaitRequest(12531, 5000).decode(DispatchCollectReq.class).slotsNum_);

			game.waitFor(500, null);
			game.command("tap 170 250");
			assertTrue(game.waitFor(5000, "释放"));
			// The release entry sits lower in the popup than the collect and torment entries.
			game.command("tap 230 350");
			assertEquals(1, game.getServer().awaitRequest(12525, 5000).decode(ReleaseReq.class).slotsNum_);
		} finally {
			game.close();
		}
	}

	@Test
	public void aRandomVisitShowsWhoseCavesTheyAreWhoseSpringIsBlessedAndOffersTheirCapture() throws Exception {
		Start game = open(Start.DIR + "caves-visit.json");
		try {
			assertTrue(game.waitFor(5000, "青衫客的洞府"));
			// The friends list, folded as the caves open, unfolds with its random visit.
			game.waitFor(1000, null);
			// The friends list starts folded when the caves open, so it is unfolded before its
			// random-visit button is tapped.
			game.command("tap 50 125");
			game.waitFor(1000, null);
			game.command("tap 128 450");
			GameServerStub.Request visit = null;
			// Polls every 25 ms, up to 200 times (about 5 seconds), for a second 12501; skip(1)
			// passes over the one sent when the caves opened. If none arrives, visit stays null
			// and the decode below throws.
			for (int i = 0; i < 200 && visit == null; i++) {
				game.waitFor(25, null);
				visit = game.getServer().getRequests().stream().filter(r -> r.opcode == 12501).skip(1).findFirst().orElse(null);
			}
			// A random visit names no owner, so the role id is 0 and the script picks 青衫客's caves.
			assertEquals(0, visit.decode(CavesOwnerId.class).roleId);
			game.waitFor(1000, null);
			assertTrue(game.waitFor(5000, "青衫客的洞府"));
			assertTrue(game.waitFor(5000, "欢迎来到青衫客的洞府"));

			// A visitor blesses the owner's spring.
			game.waitFor(500, null);
			game.command("tap 190 268");
			assertTrue(game.waitFor(5000, "剩余可祝福次数"));
			game.command("tap 207 253");
			// A visitor's blessing is sent as 12503 with the owner's id (10002) instead of the
			// player's.
			assertEquals(10002, game.getServer().awaitRequest(12503, 5000).decode(CavesOwnerId.class).roleId);
			game.command("tap 673 88");
			assertTrue(game.waitGone(5000, "MagicSpringDialog"));


			game.command("tap 690 50");
			ArrestReq req = game.getServer().awaitRequest(12517, 5000).decode(ArrestReq.class);
			// From a visit, capture uses slot number 999 with the owner as attention role, unlike
			// 1 and the player's id in one's own caves.
			assertEquals(999, req.slotsNum_);
			assertEquals(10002, req.roleId_);
			assertEquals(10002, req.attentionRoleId_);
		} finally {
			game.close();
		}
	}

	@Test
	public void aHeldOwnerRevoltsThroughABattle() throws Exception {
		Start game = open();
		try {
			// 白石翁 holds the player, who revolts.
			assertTrue(game.waitFor(5000, "我的洞府"));
			// The script's caves data says 白石翁 holds the player, which puts the revolt button on
			// screen.
			assertTrue(game.waitFor(5000, "白石翁"));
			assertTrue(game.waitFor(5000, "反抗"));
			game.waitFor(500, null);
			game.command("tap 712 98");
			// A revolt is sent as a rescue request naming the player as the slave.
			assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(12337, 5000).decode(InterfaceRescueReq.class).slaveId_);
			assertTrue(game.waitFor(5000, "BattleView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aVisitorRescuesTheCaptiveOfAnotherCavesThroughABattle() throws Exception {
		Start game = open(Start.DIR + "caves-visit.json");
		try {
			// In 青衫客's caves, 白衣人 is held in the first slot and is rescued.
			assertTrue(game.waitFor(5000, "青衫客的洞府"));
			game.waitFor(500, null);
			game.command("tap 700 330");
			assertTrue(game.waitFor(5000, "白衣人"));
			game.command("tap 170 250");
			assertTrue(game.waitFor(5000, "CavesPopUpView"));
			game.command("tap 230 275");
			RescueReq req = game.getServer().awaitRequest(12527, 5000).decode(RescueReq.class);
			// The master and the attention role are both the visited owner 10002, and slot 1 is
			// where 白衣人 is held.
			assertEquals(10002, req.masterId_);
			assertEquals(1, req.slotsNum_);
			assertEquals(10002, req.attentionRoleId_);
			assertTrue(game.waitFor(5000, "BattleView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theFriendFlagsAndPartnerLevelsThatTheCavesPushShowInTheFriendsListAndTrainingRoom() throws Exception {
		// Partner, platform, training and friend scripts join the caves script so that the friends
		// list and the training room have data.
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "caves.json",
				Start.DIR + "call_officers_roll_platform.json", Start.DIR + "train.json", Start.DIR + "friend.json");
		try {
			assertTrue(game.waitFor(5000, "我知道了"));
			game.command("tap 400 360");
			game.command("tap 766 438");
			game.waitFor(800, null);
			game.command("tap 628 437");
			assertTrue(game.waitFor(5000, "我的洞府"));
			game.waitFor(1000, null);
			game.command("tap 50 125");
			assertTrue(game.waitFor(5000, "青衣剑客"));

			// The flag on 青衣剑客 greys the blessing state icon of that friend's row.
			String row = "(?s).*\"青衣剑客\"\n[^\n]*\"42\"\n[^\n]* grey\n.*";
			// Polls the dump up to 50 times at 100 ms, since the flag may arrive after the name is
			// drawn.
			for (int i = 0; i < 50 && !Fights.screen.dump().matches(row); i++) {
				game.waitFor(100, null);
			}
			assertTrue(Fights.screen.dump().matches(row));

			game.command("tap 340 250");
			assertTrue(game.waitFor(5000, "\"Lv 4\""));
			// A caves push of key 20002 with value 12 sets that partner's level in the training
			// room.
			KeyValueLongNtf levels = new KeyValueLongNtf();
			levels.keyValues_ = new KeyValuesLongInt[] { new KeyValuesLongInt() };
			levels.keyValues_[0].key_ = 20002;
			levels.keyValues_[0].values_ = 12;
			game.getServer().push(12410, levels);
			assertTrue(game.waitFor(5000, "\"Lv 12\""));
			// The new level replaces the old one rather than being added beside it.
			assertFalse(Fights.screen.shows("\"Lv 4\""));
		} finally {
			game.close();
		}
	}
}
