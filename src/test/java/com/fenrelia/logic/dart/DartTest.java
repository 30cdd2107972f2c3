package com.fenrelia.logic.dart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.dart.model.packet.ConfirmInviteNotify;
import com.fenrelia.logic.dart.model.packet.NtyDartFightRes;
import com.fenrelia.logic.dart.model.packet.NtyUiRes;
import com.fenrelia.logic.dart.model.packet.ReplyInvtieReq;
import com.fenrelia.logic.dart.model.packet.RodReq;
import com.fenrelia.stubs.start.Start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The dart river from its main-screen icon (dart.json opens function 10, answers 3212 with one
 * boat, its owner's level and the player's counts, 3211 with the boat and 3204 with success).
 */
@RunWith(RobolectricTestRunner.class)
// The events of a main screen outlive their test: the one that opens a function runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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
			assertEquals(10002, game.getServer().awaitRequest(3211, 3000).decode(RodReq.class).roleId);
			assertTrue(game.waitFor(3000, "开始劫镖"));

			// The player has robbed 3 of the 3 boats a day allows: nothing is sent.
			NtyUiRes counts = new NtyUiRes();
			counts.curRod = 3;
			counts.totalDart = 3;
			game.getServer().push(3217, counts);
			game.waitFor(500, "3/3");
			game.command("tap 389 343");
			assertTrue(game.waitFor(3000, "今日劫镖次数已满"));
			assertFalse(game.getServer().getRequests().stream().anyMatch(r -> r.opcode == 3204));

			counts.curRod = 1;
			game.getServer().push(3217, counts);
			assertTrue(game.waitFor(3000, "1/3"));
			// A button takes one click a quarter of a second.
			game.waitFor(300, null);
			game.command("tap 389 343");
			assertEquals(10002, game.getServer().awaitRequest(3204, 3000).decode(RodReq.class).roleId);
			NtyDartFightRes fight = new NtyDartFightRes();
			fight.copper = 3000;
			fight.exp = 500;
			fight.result = Fights.battle(true);
			game.getServer().push(3223, fight);
			assertTrue(game.waitFor(5000, "BattleView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void invitationInTheMainScreenBubbleIsAccepted() throws Exception {
		Start game = Fights.login();
		try {
			ConfirmInviteNotify invite = new ConfirmInviteNotify();
			invite.mName = "青衫客";
			invite.mRoleId = 10002;
			game.getServer().push(3230, invite);
			game.waitFor(1000, null);
			game.command("tap 610 430");
			assertTrue(game.waitFor(3000, "青衫客 邀请您护送镖船"));

			game.command("tap 540 178");
			ReplyInvtieReq reply = game.getServer().awaitRequest(3231, 3000).decode(ReplyInvtieReq.class);
			assertEquals(10002, reply.mRoleId);
			assertEquals(1, reply.mAnswer);
			game.waitFor(500, null);
			assertFalse(game.waitFor(100, "邀请您护送镖船"));
		} finally {
			game.close();
		}
	}
}
