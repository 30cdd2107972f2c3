package com.fenrelia.logic.dart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.dart.model.packet.BeginDartReq;
import com.fenrelia.logic.dart.model.packet.CancelNotify;
import com.fenrelia.logic.dart.model.packet.GetAllVisibleRes;
import com.fenrelia.logic.dart.model.packet.InviteProtectedReq;
import com.fenrelia.logic.dart.model.packet.NtyUiRes;
import com.fenrelia.logic.dart.model.packet.RandomReq;
import com.fenrelia.logic.dart.model.packet.ReplyInviteReq;
import com.fenrelia.logic.dart.model.packet.RodReq;
import com.fenrelia.logic.dart.model.structure.CommonInstance;
import com.fenrelia.logic.role.model.packet.RoleAttrChangedNty;
import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.stubs.start.Start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dart river from its main-screen icon (dart.json opens function 10, answers 3212 with one
 * boat, its owner's level and the player's counts, 3211 with the boat, 3204 with success and the
 * robbery's battle and 3202 with the player's own boat setting out, 3225 with the refreshed boat,
 * 2854 and 3239 with a friend to invite, and 3229 with the friend accepting; at login it pushes
 * 青衫客's invitation to guard his boat).
 */
@RunWith(RobolectricTestRunner.class)
public class DartTest {
	@Test
	public void boatRobberySendsItsOwnerAndPlaysTheBattle() throws Exception {
		// The console of the game prints the screen here: the boat lies at a random height.
		PrintStream out = System.out;
		ByteArrayOutputStream screen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(screen, true, "UTF-8"));
		Start game = Fights.login(Start.DIR + "dart.json");
		System.setOut(out);
		try {
			assertTrue(game.waitFor(5000, "我知道了"));
			game.waitFor(300, null);
			game.command("tap 400 360");
			game.command("tap 771 84");
			assertTrue(game.waitFor(5000, "Lv 7"));
			game.command("screen");
			Matcher boat = Pattern.compile("RealDartView @(-?\\d+),(-?\\d+)").matcher(screen.toString("UTF-8"));
			assertTrue(boat.find());
			game.command("tap " + (Integer.parseInt(boat.group(1)) + 30) + " " + (Integer.parseInt(boat.group(2)) + 30));
			assertEquals(10002, game.getServer().awaitRequest(3211, 5000).decode(RodReq.class).roleId);
			assertTrue(game.waitFor(5000, "开始劫镖"));

			// The player has robbed 3 of the 3 boats a day allows: nothing is sent.
			NtyUiRes counts = new NtyUiRes();
			counts.curRod = 3;
			counts.totalDart = 3;
			game.getServer().push(3217, counts);
			game.waitFor(500, "3/3");
			game.command("tap 389 343");
			assertTrue(game.waitFor(5000, "今日劫镖次数已满"));
			assertFalse(game.getServer().getRequests().stream().anyMatch(r -> r.opcode == 3204));

			counts.curRod = 1;
			game.getServer().push(3217, counts);
			assertTrue(game.waitFor(5000, "1/3"));
			// A button takes one click a quarter of a second.
			game.waitFor(300, null);
			game.command("tap 389 343");
			assertEquals(10002, game.getServer().awaitRequest(3204, 5000).decode(RodReq.class).roleId);
			assertTrue(game.waitFor(5000, "BattleView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void invitationInTheMainScreenBubbleIsAcceptedAndAnotherIsCalledOff() throws Exception {
		Start game = Fights.login(Start.DIR + "dart.json");
		try {
			assertTrue(game.waitFor(5000, "我知道了"));
			game.waitFor(300, null);
			game.command("tap 400 360");
			game.waitFor(500, null);
			game.command("tap 610 430");
			assertTrue(game.waitFor(5000, "青衫客 邀请您护送镖船"));

			// The login's invitation is accepted and leaves.
			assertEquals(1, invitations());
			game.command("tap 540 178");
			ReplyInviteReq reply = game.getServer().awaitRequest(3231, 5000).decode(ReplyInviteReq.class);
			assertEquals(10002, reply.mRoleId);
			assertEquals(1, reply.mAnswer);
			for (int i = 0; i < 100 && invitations() == 1; i++) {
				game.waitFor(50, null);
			}
			assertEquals(0, invitations());

			// 白石翁, who had invited the player too, calls his invitation off.
			CancelNotify cancel = new CancelNotify();
			cancel.mName = "白石翁";
			game.getServer().push(3238, cancel);
			assertTrue(game.waitFor(5000, "白石翁取消你的护镖邀请"));
		} finally {
			game.close();
		}
	}

	private static int invitations() {
		return Fights.screen.dump().split("邀请您护送镖船", -1).length - 1;
	}

	@Test
	public void escortRunSetsOutArrivesAndEndsWithTheReward() throws Exception {
		Start game = Fights.login(Start.DIR + "dart.json");
		try {
			assertTrue(game.waitFor(5000, "我知道了"));
			game.waitFor(300, null);
			game.command("tap 400 360");
			game.command("tap 771 84");
			assertTrue(game.waitFor(5000, "Lv 7"));
			game.command("tap 60 440");
			assertTrue(game.waitFor(5000, "金镖"));
			game.waitFor(300, null);
			// An online friend is invited to guard the boat and accepts.
			game.command("tap 317 398");
			assertTrue(game.waitFor(5000, "青衣剑客"));
			game.command("tap 571 186");
			assertEquals("青衣剑客", game.getServer().awaitRequest(3229, 5000).decode(InviteProtectedReq.class).inviteRoleName);
			assertTrue(game.waitFor(5000, "青衣剑客接受了你的护镖邀请"));
			// The list closed, the friend stands as the boat's guard.
			game.command("tap 613 112");
			assertTrue(game.waitGone(5000, "InviteListDialog"));
			assertTrue(game.waitFor(100, "青衣剑客"));
			// A refresh for 10 gold brings the second boat, which then sets out.
			game.command("tap 626 351");
			assertTrue(game.waitFor(5000, "确认花费10元宝刷新镖船？"));
			game.command("tap 338 292");
			assertFalse(game.getServer().awaitRequest(3225, 5000).decode(RandomReq.class).isZhao);
			game.waitFor(500, null);
			game.command("tap 622 400");
			assertEquals(2, game.getServer().awaitRequest(3202, 5000).decode(BeginDartReq.class).typeId);
			// The own boat sets out and the start button hides while it runs.
			assertTrue(game.waitFor(5000, "00:09:5"));
			assertEquals(2, Fights.screen.dump().split("\"云中鹤\"", -1).length - 1);
			assertFalse(Fights.screen.shows("dart_anniu_kaishiyunbiao"));

			// Later the server lists the boat two seconds from the end of its 600: it arrives and
			// leaves the river.
			CommonInstance own = new CommonInstance();
			own.roleId = Fights.ROLE_ID;
			own.name = "云中鹤";
			own.typeId = 1;
			own.curTime = 598;
			GetAllVisibleRes river = new GetAllVisibleRes();
			river.commonList = new CommonInstance[] { own };
			game.getServer().push(3213, river);
			game.waitFor(4000, null);
			assertEquals(1, Fights.screen.dump().split("\"云中鹤\"", -1).length - 1);

			RoleAttrChangedNty reward = new RoleAttrChangedNty();
			reward.roleId = Fights.ROLE_ID;
			reward.pairs = new RoleAttrPair[] { new RoleAttrPair() };
			reward.pairs[0].key = 55;
			reward.pairs[0].val = 123456 + 2236;
			game.getServer().push(60, reward);
			NtyUiRes done = new NtyUiRes();
			done.curRod = 1;
			done.curDart = 1;
			done.totalDart = 3;
			done.selectDart = 1;
			game.getServer().push(3217, done);
			assertTrue(game.waitFor(5000, "铜钱 +2236"));
			assertTrue(game.waitFor(5000, "dart_anniu_kaishiyunbiao"));
		} finally {
			game.close();
		}
	}
}
