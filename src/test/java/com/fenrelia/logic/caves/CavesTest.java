package com.fenrelia.logic.caves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntDouble;
import com.fenrelia.logic.caves.model.packet.ArrestReq;
import com.fenrelia.logic.caves.model.packet.CavesOwnerId;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.caves.model.packet.DispatchReq;
import com.fenrelia.logic.caves.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.caves.model.packet.ReleaseReq;
import com.fenrelia.logic.caves.model.structure.DomesticSlotsInfo;
import com.fenrelia.stubs.server.GameServerStub;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's own caves from the main menu (caves.json opens function 28 and answers 12501 with
 * the caves data and the unified response, 12505, the spring's collection, with the new data,
 * 12335 and 12523 with one candidate, 12517 with the capture's battle, 12519, the torment, and
 * 12525, the release, and 12503, a visitor's blessing).
 */
@RunWith(RobolectricTestRunner.class)
public class CavesTest {
	private static Start open() throws Exception {
		Start game = Fights.login(Start.DIR + "caves.json");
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
			assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(12501, 5000).decode(CavesOwnerId.class).roleId);
			assertTrue(game.waitFor(5000, "我的洞府"));
			assertTrue(game.waitFor(5000, "欢迎来到云中鹤的洞府"));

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
	public void springCollectionStartsTheCooldownThatTheServerSends() throws Exception {
		Start game = open();
		try {
			assertTrue(game.waitFor(5000, "我的洞府"));
			game.command("tap 190 268");
			assertTrue(game.waitFor(5000, "征收"));
			game.command("tap 404 379");
			game.getServer().awaitRequest(12505, 5000);
			assertTrue(game.waitFor(5000, "00:59:5"));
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
			assertEquals(1, req.slotsNum_);
			assertEquals(10002, req.roleId_);
			assertEquals(Fights.ROLE_ID, req.attentionRoleId_);
			assertTrue(game.waitFor(5000, "BattleView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aCapturedPlayerInTheDungeonIsSentToWorkAndReleased() throws Exception {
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
			game.waitFor(1000, null);
			game.command("tap 700 330");
			assertTrue(game.waitFor(5000, "青衫客"));
			game.command("tap 170 250");
			assertTrue(game.waitFor(5000, "折磨"));
			game.command("tap 230 275");
			assertTrue(game.waitFor(5000, "今日还可以折磨3次"));
			game.command("tap 350 204");
			DispatchReq req = game.getServer().awaitRequest(12519, 5000).decode(DispatchReq.class);
			assertEquals(1, req.slotsNum_);
			assertEquals(1, req.type_);
			assertFalse(game.waitFor(500, "DispatchDialog"));

			game.command("tap 170 250");
			assertTrue(game.waitFor(5000, "释放"));
			game.command("tap 230 350");
			assertEquals(1, game.getServer().awaitRequest(12525, 5000).decode(ReleaseReq.class).slotsNum_);
		} finally {
			game.close();
		}
	}

	@Test
	public void aRandomVisitShowsWhoseCavesTheyAreWhoseSpringIsBlessedAndOffersTheirCapture() throws Exception {
		Start game = open();
		try {
			assertTrue(game.waitFor(5000, "我的洞府"));
			// The friends list, folded as the caves open, unfolds with its random visit.
			game.waitFor(1000, null);
			game.command("tap 50 125");
			game.waitFor(1000, null);
			game.command("tap 128 450");
			GameServerStub.Request visit = null;
			for (int i = 0; i < 200 && visit == null; i++) {
				game.waitFor(25, null);
				visit = game.getServer().getRequests().stream().filter(r -> r.opcode == 12501).skip(1).findFirst().orElse(null);
			}
			assertEquals(0, visit.decode(CavesOwnerId.class).roleId);
			// The script answers with the player's own caves; the server's pick follows it.
			game.waitFor(1000, null);
			CavesRoleInfo info = new CavesRoleInfo();
			info.ownerId_ = 10002;
			info.ownerName_ = "青衫客";
			info.cavesLevel_ = 1;
			info.uesdExtraConsume_ = new KeyValuesIntDouble();
			game.getServer().push(12402, info);
			NtfUnifyResponse welcome = new NtfUnifyResponse();
			welcome.requestOpcode_ = 12501;
			game.getServer().push(12400, welcome);
			assertTrue(game.waitFor(5000, "青衫客的洞府"));
			assertTrue(game.waitFor(5000, "欢迎来到青衫客的洞府"));

			// A visitor blesses the owner's spring.
			game.waitFor(500, null);
			game.command("tap 190 268");
			assertTrue(game.waitFor(5000, "剩余可祝福次数"));
			game.command("tap 207 253");
			assertEquals(10002, game.getServer().awaitRequest(12503, 5000).decode(CavesOwnerId.class).roleId);
			game.command("tap 673 88");
			assertFalse(game.waitFor(500, "MagicSpringDialog"));


			game.command("tap 690 50");
			ArrestReq req = game.getServer().awaitRequest(12517, 5000).decode(ArrestReq.class);
			assertEquals(999, req.slotsNum_);
			assertEquals(10002, req.roleId_);
			assertEquals(10002, req.attentionRoleId_);
		} finally {
			game.close();
		}
	}
}
