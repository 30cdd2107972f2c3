package com.fenrelia.logic.hotspring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOneIntPacket;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOneStringReqPacket;
import com.fenrelia.logic.hotspring.model.packet.HotSpringSbDoSomethingResPacket;
import com.fenrelia.logic.hotspring.model.packet.HotSpringUpdateRoomInfoResPacket;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hot spring from its main-screen icon (hotspring.json opens function 23, answers 11101 with
 * the room list and 11105 with the room, 11109 with the touched seat, 11123 with the blessing, 11150
 * with the swimsuit shop, 11152 with the new swimsuit, 11154 with the online friends, 11158 with
 * the invitation sent, 11113 with the room's boost, 11145 with the room list, 11107 with a room,
 * 11115 with the collected exp's cooldown and 11121 with the altar seat's fight).
 */
@RunWith(RobolectricTestRunner.class)
public class HotSpringTest {
	private static Start open() throws Exception {
		Start game = Fights.login(Start.DIR + "hotspring.json");
		assertTrue(game.waitFor(5000, "我知道了"));
		game.command("tap 400 360");
		game.command("tap 771 84");
		assertTrue(game.waitFor(5000, "碧波池"));
		return game;
	}

	@Test
	public void bathersSeeTheServersPushesBoostTheRoomAndChangeItForAOneKeyBath() throws Exception {
		Start game = open();
		try {
			game.command("tap 190 230");
			assertTrue(game.waitFor(5000, "青衫客"));
			game.waitFor(500, null);
			HotSpringOneIntPacket exp = new HotSpringOneIntPacket();
			exp.argInt = 7250;
			game.getServer().push(11165, exp);
			assertTrue(game.waitFor(5000, "7250"));

			// Collected exp starts a cooldown that the server's push ends.
			game.command("tap 780 435");
			game.getServer().awaitRequest(11115, 5000);
			game.waitFor(500, null);
			game.command("tap 780 435");
			assertTrue(game.waitFor(5000, "请稍后再来领取"));
			game.getServer().push(11136, null);
			game.waitFor(500, null);
			game.command("tap 780 435");
			assertTrue(game.getServer().awaitRequest(11115, 2, 5000) != null);

			// 散灵 for the whole room.
			game.waitFor(300, null);
			game.command("tap 700 435");
			assertTrue(game.waitFor(5000, "确认花费20元宝，为房间增加15%的经验加成"));
			game.command("tap 338 292");
			assertTrue(game.getServer().awaitRequest(11113, 5000) != null);
			assertTrue(game.waitFor(5000, "散灵成功！"));
			// Once the boost is over, the day's one boost stays used until the server's daily reset.
			HotSpringSbDoSomethingResPacket over = new HotSpringSbDoSomethingResPacket();
			over.type = 21;
			game.getServer().push(11141, over);
			game.waitFor(300, null);
			game.command("tap 700 435");
			assertTrue(game.waitFor(5000, "今天的散灵次数已用完"));
			game.getServer().push(11166, null);
			game.waitFor(300, null);
			game.command("tap 700 435");
			game.waitFor(500, null);
			game.command("tap 338 292");
			assertTrue(game.getServer().awaitRequest(11113, 2, 5000) != null);

			// The server's reward ends the bath; the room list that opens again is kept up to date,
			// and closes when the day's time runs out.
			game.getServer().push(11142, null);
			assertTrue(game.waitFor(5000, "灵池经验奖励"));
			assertTrue(game.waitGone(5000, "HotSpringPositionView"));
			game.waitFor(300, null);
			game.command("tap 771 84");
			assertTrue(game.waitFor(5000, "一键入浴"));
			HotSpringUpdateRoomInfoResPacket room = new HotSpringUpdateRoomInfoResPacket();
			room.roomId = 2;
			room.occupiedComPosNum = 9;
			game.getServer().push(11111, room);
			assertTrue(game.waitFor(5000, "9/10"));
			game.getServer().push(11132, null);
			game.waitFor(1000, null);
			assertTrue(game.waitGone(5000, "一键入浴"));

			// 换房 leads back to the room list, where 一键入浴 seats the player in a room that the
			// server picks.
			game.command("tap 771 84");
			assertTrue(game.waitFor(5000, "碧波池"));
			game.command("tap 190 230");
			assertTrue(game.waitFor(5000, "青衫客"));
			game.waitFor(500, null);
			game.command("tap 630 435");
			assertTrue(game.waitFor(5000, "正在修炼中，确定离开？"));
			game.command("tap 338 292");
			assertTrue(game.getServer().awaitRequest(11145, 5000) != null);
			assertTrue(game.waitFor(5000, "一键入浴"));
			game.waitFor(500, null);
			game.command("tap 410 380");
			assertTrue(game.getServer().awaitRequest(11107, 5000) != null);
			assertTrue(game.waitFor(5000, "HotSpringPositionView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void roomOpenForTheVipLevelIsEnteredItsExpCollectedASwimsuitBoughtAFriendInvitedAndLeft() throws Exception {
		Start game = open();
		try {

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

			// The first swimsuit of the shop is bought for its gold.
			game.command("tap 51 128");
			assertTrue(game.getServer().awaitRequest(11150, 5000) != null);
			assertTrue(game.waitFor(5000, "碧波泳装可获得额外经验加成10%"));
			game.command("tap 234 406");
			assertTrue(game.waitFor(5000, "确认花费10元宝"));
			game.command("tap 338 292");
			assertEquals(0, game.getServer().awaitRequest(11152, 5000).decode(HotSpringOneIntPacket.class).argInt);
			assertTrue(game.waitFor(5000, "换装成功"));

			// An online friend is invited from the list.
			game.command("tap 564 435");
			assertTrue(game.waitFor(5000, "青衣剑客"));
			game.command("tap 400 150");
			assertTrue(game.waitFor(5000, "PopUpPanel"));
			game.command("tap 460 175");
			assertEquals("青衣剑客", game.getServer().awaitRequest(11158, 5000).decode(HotSpringOneStringReqPacket.class).argStr);
			assertTrue(game.waitFor(5000, "邀请消息已发出"));
			game.command("tap 525 86");
			game.waitFor(300, null);

			game.command("tap 760 29");
			assertTrue(game.getServer().awaitRequest(11117, 5000) != null);
			assertTrue(game.waitFor(5000, "MainPanel"));
			assertTrue(game.waitGone(5000, "HotSpringPositionView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aBathersSeatIsBlessedAndAnAltarSeatFoughtFor() throws Exception {
		Start game = open();
		try {
			game.command("tap 190 230");
			assertTrue(game.waitFor(5000, "青衫客"));
			game.waitFor(500, null);

			// 青衫客 sits on seat 4; the seat's buttons come with the server's answer.
			game.command("tap 390 140");
			assertEquals(4, game.getServer().awaitRequest(11109, 5000).decode(HotSpringOneIntPacket.class).argInt);
			assertTrue(game.waitFor(5000, "res/img02/hotspring_anniu_zhufu.png"));
			game.command("tap 400 50");
			assertTrue(game.waitFor(5000, "本次祝福免费，确定 祝福他？"));
			game.command("tap 338 291");
			assertEquals(4, game.getServer().awaitRequest(11123, 5000).decode(HotSpringOneIntPacket.class).argInt);
			assertTrue(game.waitFor(5000, "祝福成功！"));

			// The left altar seat comes after the room's ten; the server fights it out.
			game.command("tap 339 322");
			assertEquals(11, game.getServer().awaitRequest(11121, 5000).decode(HotSpringOneIntPacket.class).argInt);
			assertTrue(game.waitFor(5000, "BattleView"));
			// Back from the fight, the room takes taps again: its exp is collected.
			assertTrue(game.waitFor(10000, "退出"));
			game.command("tap 450 365");
			assertTrue(game.waitGone(5000, "BattleView"));
			game.command("tap 780 435");
			assertTrue(game.getServer().awaitRequest(11115, 5000) != null);
		} finally {
			game.close();
		}
	}
}
