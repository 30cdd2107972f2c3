/*
 * Tests the chat panel that opens from the main screen: received messages, the level rule for
 * speaking, the horn, the channels and the side list's friend actions. Messages and attribute
 * changes are pushed by hand, so a test can set the role's level or guild before acting. Each send
 * is checked by decoding the 2801 request the stub server got; when one test sends twice, the
 * second send is fetched with a count argument. Most tests load chat.json, which answers the side
 * list; the level-20 test logs in with no script.
 */
package com.fenrelia.logic.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.chat.model.packet.ChatGetRolePacket;
import com.fenrelia.logic.friend.model.AddFriendReq;
import com.fenrelia.logic.friend.model.FriendPacket;
import com.fenrelia.logic.guild.model.packet.OperationNty;
import com.fenrelia.logic.item.model.packet.NtyItemChange;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.logic.role.model.packet.RoleAttrChangedNty;
import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat from the main screen's cloud button; chat.json answers the side list (2854) with a friend
 * and a guild member.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	@Test
	public void aWorldMessageReachesTheTickerAndTheLevelRuleKeepsALowRoleQuiet() throws Exception {
		// The pushed world message must reach the ticker on the main screen before the chat panel
		// is even opened.
		Start game = Fights.login(Start.DIR + "chat.json");
		try {
			ChatDataPacket msg = new ChatDataPacket();
			msg.messageType = 1;
			msg.sendRoleId = 10002;
			msg.sendRoleName = "青衣剑客";
			msg.msgContent = "今晚组队打副本";
			game.getServer().push(2851, msg);
			assertTrue(game.waitFor(5000, "今晚组队打副本"));

			game.command("tap 50 437");
			game.waitFor(800, null);
			game.command("tap 300 465");
			game.type("大家好");
			game.command("tap 766 473");
			// The role is below level 20, so the client refuses the message and shows this text.
			assertTrue(game.waitFor(5000, "20级才能够发言"));
			// A short timeout is enough: awaitRequest returns null when no 2801 comes, which
			// proves the client sent nothing.
			assertNull(game.getServer().awaitRequest(2801, 300));
		} finally {
			game.close();
		}
	}

	/** The horn: a broadcast (type 11), paid with a horn (item 400000) from the bag, else in gold. */
	@Test
	public void aHornBroadcastIsPaidWithAHornOrItsGold() throws Exception {
		Start game = Fights.login(Start.DIR + "chat.json");
		try {
			game.command("tap 50 437");
			game.waitFor(800, null);
			game.command("tap 50 453");
			// With no horn in the bag, the horn dialog offers payment in gold.
			assertTrue(game.waitFor(5000, "花费元宝"));
			game.waitFor(500, null);
			game.command("tap 396 223");
			game.type("今晚八点攻城");
			game.command("tap 416 328");
			ChatDataPacket horn = game.getServer().awaitRequest(2801, 5000).decode(ChatDataPacket.class);
			assertEquals(11, horn.messageType);
			assertEquals("今晚八点攻城", horn.msgContent);
			// The confirmation names the 10 gold charged when no horn is held.
			assertTrue(game.waitFor(5000, "发送小喇叭成功，扣除10元宝"));

			// With horns in the bag, a horn pays instead.
			NtyItemChange horns = new NtyItemChange();
			horns.roleId = Fights.ROLE_ID;
			horns.changeList = new ItemSet[] { new ItemSet() };
			horns.changeList[0].grid = 3;
			horns.changeList[0].itemInstance = new ItemInstance();
			horns.changeList[0].itemInstance.itemId = 400000;
			horns.changeList[0].itemInstance.count = 2;
			game.getServer().push(261, horns);
			game.waitFor(800, null);
			game.command("tap 50 453");
			// With horns held, a different dialog opens in place of the gold one.
			assertTrue(game.waitFor(5000, "NoticeDialog"));
			game.waitFor(500, null);
			game.command("tap 396 223");
			game.type("明早集合");
			game.command("tap 416 328");
			// The count 2 waits for the second 2801, since the first horn sent in gold is also
			// among the requests.
			assertEquals("明早集合", game.getServer().awaitRequest(2801, 2, 5000).decode(ChatDataPacket.class).msgContent);
			assertTrue(game.waitFor(5000, "发送小喇叭成功，扣除小喇叭道具1个"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theSideListShowsTheFriendsThatTheServerNames() throws Exception {
		Start game = Fights.login(Start.DIR + "chat.json");
		try {
			game.command("tap 50 437");
			game.waitFor(800, null);
			game.command("tap 770 236");
			// Opening the side list asks the server for the list with type 6.
			assertEquals(6, game.getServer().awaitRequest(2854, 5000).decode(ChatGetRolePacket.class).type);
			assertTrue(game.waitFor(5000, "青衣剑客"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aRoleOfLevel20SpeaksOnTheWorldTabWithForbiddenWordsMasked() throws Exception {
		Start game = Fights.login();
		try {
			// Attribute 59 set to 20 takes the role to the level the speaking rule needs.
			RoleAttrChangedNty up = new RoleAttrChangedNty();
			up.roleId = Fights.ROLE_ID;
			up.pairs = new RoleAttrPair[] { new RoleAttrPair() };
			up.pairs[0].key = 59;
			up.pairs[0].val = 20;
			game.getServer().push(60, up);
			game.waitFor(800, null);

			game.command("tap 50 437");
			game.waitFor(800, null);
			// Selects the world tab before typing, so the message goes out as type 1.
			game.command("tap 117 20");
			game.command("tap 300 465");
			game.type("傻逼你好");
			game.command("tap 766 473");
			ChatDataPacket sent = game.getServer().awaitRequest(2801, 5000).decode(ChatDataPacket.class);
			assertEquals(1, sent.messageType);
			// The forbidden word is replaced on the client by one asterisk per character before
			// sending.
			assertEquals("**你好", sent.msgContent);
		} finally {
			game.close();
		}
	}

	@Test
	public void aPrivateAndAGuildMessageGoOutAndTheSideListsPopupAddsAndMasks() throws Exception {
		Start game = Fights.login(Start.DIR + "chat.json");
		try {
			RoleAttrChangedNty up = new RoleAttrChangedNty();
			up.roleId = Fights.ROLE_ID;
			up.pairs = new RoleAttrPair[] { new RoleAttrPair() };
			up.pairs[0].key = 59;
			up.pairs[0].val = 20;
			game.getServer().push(60, up);
			// Joining a guild by push opens the guild channel that is used below.
			OperationNty joined = new OperationNty();
			joined.guildId = 501;
			joined.guildName = "紫霄宫";
			game.getServer().push(3146, joined);
			game.waitFor(800, null);

			game.command("tap 50 437");
			game.waitFor(800, null);
			game.command("tap 770 236");
			assertTrue(game.waitFor(5000, "青衣剑客"));
			game.waitFor(800, null);
			game.command("tap 650 110");
			game.waitFor(500, null);
			game.command("tap 710 130");
			// Picking private chat from the friend's popup makes the next message a whisper to
			// that friend.
			assertTrue(game.waitFor(5000, "您将同青衣剑客私聊"));
			game.command("tap 300 465");
			game.type("明日同去");
			game.command("tap 766 473");
			ChatDataPacket whisper = game.getServer().awaitRequest(2801, 5000).decode(ChatDataPacket.class);
			assertEquals(6, whisper.messageType);
			// A private message is type 6 and names the receiver's role id.
			assertEquals(10002, whisper.recvRoleId);

			game.command("tap 200 20");
			game.waitFor(500, null);
			game.command("tap 300 465");
			game.type("盟友好");
			game.command("tap 766 473");
			// Second 2801 of the test: the guild message, type 12.
			ChatDataPacket guild = game.getServer().awaitRequest(2801, 2, 5000).decode(ChatDataPacket.class);
			assertEquals(12, guild.messageType);
			assertEquals("盟友好", guild.msgContent);

			game.command("tap 740 57");
			assertTrue(game.waitFor(5000, "白衣书生"));
			game.command("tap 650 110");
			game.waitFor(500, null);
			game.command("tap 710 204");
			// The popup's add entry sends the member's name, not an id.
			assertEquals("白衣书生", game.getServer().awaitRequest(3001, 5000).decode(AddFriendReq.class).name);
			game.command("tap 650 110");
			game.waitFor(500, null);
			game.command("tap 710 241");
			// The popup's next entry sends 3005 with the member's role id.
			assertEquals(10004, game.getServer().awaitRequest(3005, 5000).decode(FriendPacket.class).roleId);
		} finally {
			game.close();
		}
	}

	/** A system message (type 0) is listed once on the All tab. */
	@Test
	public void aSystemMessageIsListedOnceOnTheAllTab() throws Exception {
		Start game = Fights.login(Start.DIR + "chat.json");
		try {
			ChatDataPacket msg = new ChatDataPacket();
			msg.messageType = 0;
			msg.sendRoleName = "";
			msg.msgContent = "今晚八点维护";
			game.getServer().push(2851, msg);
			assertTrue(game.waitFor(5000, "今晚八点维护"));
			game.command("tap 50 437");
			game.waitFor(800, null);
			// Counts occurrences by splitting on the quoted text: one occurrence gives two parts,
			// so 1; the -1 limit keeps a trailing empty part so a match at the end still counts.
			assertEquals(1, Fights.screen.dump().split("\"今晚八点维护\"", -1).length - 1);
		} finally {
			game.close();
		}
	}
}
