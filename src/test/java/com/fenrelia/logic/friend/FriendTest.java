/*
 * Drives the friend window with taps and with notices that the stub server pushes, and checks both
 * the decoded requests and the text on screen. The three window tests open it the same way: the
 * menu button, a pause, then the zzgn2 icon. Online (3057), offline (3058) and added (3056)
 * notices are built here and pushed. gone() polls the screen until a text disappears. The last
 * test skips the window and calls PreContactFriendMgr directly, storing one contact and reading it
 * back.
 */
package com.fenrelia.logic.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.chat.model.packet.ChatGetRolePacket;
import com.fenrelia.logic.friend.model.AddFriendReq;
import com.fenrelia.logic.friend.model.FriendInfoPacket;
import com.fenrelia.logic.friend.model.FriendPacket;
import com.fenrelia.logic.friend.model.OffLineNtyPacket;
import com.fenrelia.logic.friend.model.OnLineNtyPacket;
import com.fenrelia.logic.friend.model.PreContactFriendMgr;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends from the main menu (function 2); friend.json answers the role list (2854), one add
 * (3001), the recommendations (3070), a delete (3002), a mask (3005) and an unmask (3006).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {
	@Test
	public void addingByNameListsTheNewFriendAndARefusalSaysWhy() throws Exception {
		Start game = Fights.login(Start.DIR + "friend.json");
		try {
			game.command("tap 766 438");
			// The menu's buttons take taps only once they have slid out, so the icon tap waits 800
			// ms.
			game.waitFor(800, null);
			Fights.tapIcon(game, "res/img12/zzgn2.png");
			// Opening the window must request the role list with type 6 before 青衣剑客 is listed.
			assertEquals(6, game.getServer().awaitRequest(2854, 5000).decode(ChatGetRolePacket.class).type);
			assertTrue(game.waitFor(5000, "青衣剑客"));

			game.command("tap 320 380");
			game.type("紫衣仙子");
			game.command("tap 410 386");
			// The typed name must reach the server unchanged in the 3001 request.
			assertEquals("紫衣仙子", game.getServer().awaitRequest(3001, 5000).decode(AddFriendReq.class).name);
			assertTrue(game.waitFor(5000, "成功添加 紫衣仙子 为好友"));
			assertTrue(game.waitFor(5000, "5200"));

			// A 3051 push carrying status 2801 and no body must bring up the matching refusal
			// text.
			game.getServer().push(3051, 2801, null);
			assertTrue(game.waitFor(5000, "该玩家已经是您好友"));
		} finally {
			game.close();
		}
	}

	@Test
	public void oneClickRecommendsPlayersAndAddsThemAll() throws Exception {
		Start game = Fights.login(Start.DIR + "friend.json");
		try {
			game.command("tap 766 438");
			game.waitFor(800, null);
			Fights.tapIcon(game, "res/img12/zzgn2.png");
			assertTrue(game.waitFor(5000, "一键征友"));
			game.command("tap 497 386");
			// The recommend button at 497 386 sends 3070, and the recommended 白衣书生 must then be
			// listed.
			assertNotNull(game.getServer().awaitRequest(3070, 5000));
			assertTrue(game.waitFor(5000, "白衣书生"));
			game.waitFor(800, null);
			// The add-all button at 561 386 must send 3072.
			game.command("tap 561 386");
			assertNotNull(game.getServer().awaitRequest(3072, 5000));
		} finally {
			game.close();
		}
	}
	@Test
	public void friendsComeOnlineAndAreMaskedUnmaskedAndDeleted() throws Exception {
		Start game = Fights.login(Start.DIR + "friend.json");
		try {
			game.command("tap 766 438");
			game.waitFor(800, null);
			Fights.tapIcon(game, "res/img12/zzgn2.png");
			assertTrue(game.waitFor(5000, "红尘客"));

			OnLineNtyPacket on = new OnLineNtyPacket();
			on.RoleId = 10005;
			game.getServer().push(3057, on);
			OffLineNtyPacket off = new OffLineNtyPacket();
			off.RoleId = 10002;
			game.getServer().push(3058, off);
			// After 10005 comes online and 10002 goes offline, the screen dump must show 红尘客's
			// label at y 140 with size 75x31.
			assertTrue(game.waitFor(5000, ",140 75x31 \"红尘客\""));

			FriendInfoPacket added = new FriendInfoPacket();
			added.RoleName = "紫衣仙子";
			game.getServer().push(3056, added);
			assertTrue(game.waitFor(5000, "紫衣仙子已经添加您为好友"));

			// Opening the row of role 10002 and choosing the item at 465 309 must send a 3005 mask
			// request for that role.
			game.command("tap 400 178");
			game.waitFor(500, null);
			game.command("tap 465 309");
			assertEquals(10002, game.getServer().awaitRequest(3005, 5000).decode(FriendPacket.class).roleId);
			assertTrue(game.waitFor(5000, "您已屏蔽青衣剑客的发言"));
			// On the tab at 473 84, 红尘客 must leave and the masked 青衣剑客 must be shown.
			game.command("tap 473 84");
			assertTrue(gone(game, "红尘客"));
			assertTrue(Fights.screen.shows("\"青衣剑客\""));
			game.command("tap 400 147");
			game.waitFor(500, null);
			// The unmask item at 465 278 sends 3006 for the same role, and the entry leaves this
			// tab.
			game.command("tap 465 278");
			assertEquals(10002, game.getServer().awaitRequest(3006, 5000).decode(FriendPacket.class).roleId);
			assertTrue(gone(game, "\"青衣剑客\""));

			// Back on the tab at 381 84, the delete item at 465 272 sends 3002 for 10002; 青衣剑客
			// must go while 红尘客 stays.
			game.command("tap 381 84");
			assertTrue(game.waitFor(5000, "红尘客"));
			game.command("tap 400 178");
			game.waitFor(500, null);
			game.command("tap 465 272");
			assertEquals(10002, game.getServer().awaitRequest(3002, 5000).decode(FriendPacket.class).roleId);
			assertTrue(gone(game, "\"青衣剑客\""));
			assertTrue(Fights.screen.shows("红尘客"));
		} finally {
			game.close();
		}
	}

	/** Whether the text leaves the screen within 5 s. */
	private static boolean gone(Start game, String text) throws Exception {
		// Polls up to 50 times with 100 ms pauses, about 5 s; the result is read after the loop,
		// so a text that vanishes during the last pause still counts as gone.
		for (int i = 0; i < 50 && Fights.screen.shows(text); i++) {
			game.waitFor(100, null);
		}
		return !Fights.screen.shows(text);
	}

	@Test
	public void savedContactsReadBackWhateverBytesTheyEncodeTo() throws Exception {
		// init is given the Robolectric application before any contact is stored or read.
		PreContactFriendMgr.init(RuntimeEnvironment.getApplication());
		ChatRoleInfo c = new ChatRoleInfo();
		c.RoleId = 10002;
		c.RoleName = "青衣剑客";
		// 1000 puts the byte E8 in the record, and with the zero that follows it is no gb2312 character.
		c.power = 1000;
		PreContactFriendMgr.StoreFriendInfo("recent", new ChatRoleInfo[] { c });
		List<ChatRoleInfo> read = new ArrayList<ChatRoleInfo>();
		// read starts empty, so a size of 1 means exactly one record came back from the key
		// "recent".
		PreContactFriendMgr.getFriednInfo("recent", read);
		assertEquals(1, read.size());
		assertEquals("青衣剑客", read.get(0).RoleName);
		assertEquals(1000, read.get(0).power);
	}
}
