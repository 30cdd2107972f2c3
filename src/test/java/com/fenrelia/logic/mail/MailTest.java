/*
 * Drives the mailbox through a scripted login and a stub server. Each test waits for the
 * envelope's image to change, taps it open, then taps rows and checks both the request the client
 * sends and the text it shows. The first two tests use the two mails that mail.json pushes. The
 * last two log in without that script and push their own mail. Each test closes the game in a
 * finally block, so a failed assertion still ends the session.
 */
package com.fenrelia.logic.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.friend.model.AddFriendReq;
import com.fenrelia.logic.mail.model.packet.DeleteMailPacket;
import com.fenrelia.logic.mail.model.packet.MailListNtf;
import com.fenrelia.logic.mail.model.packet.NewMailNtf;
import com.fenrelia.logic.mail.model.packet.ReadMailPacket;
import com.fenrelia.logic.mail.model.structure.MailInfo;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mailbox from the main screen's envelope (mail.json pushes two mails after the login and
 * answers the read and the delete).
 */
@RunWith(RobolectricTestRunner.class)
public class MailTest {
	@Test
	public void readingAnUnreadMailShowsItAndDeletingRemovesTheTickedOne() throws Exception {
		Start game = Fights.login(Start.DIR + "mail.json");
		try {
			// The envelope turns unread once the mail list pushed after the login is in.
			assertTrue(game.waitFor(5000, "mail_anniu_youjian_0"));
			game.command("tap 550 440");
			assertTrue(game.waitFor(5000, "竞技场奖励"));
			// The list slides in: the tap waits for it to stand still.
			game.waitFor(500, null);
			game.command("tap 180 132");
			// Decoding the read request proves that the first row is m1 before its body text is
			// awaited.
			assertEquals("m1", game.getServer().awaitRequest(2904, 5000).decode(ReadMailPacket.class).mailId);
			assertTrue(game.waitFor(5000, "恭喜你在竞技场获得第3名"));

			// The first tap ticks the second row, and the second tap deletes. Only the ticked m2
			// may be in the id list, so m1, which was just read, stays.
			game.command("tap 115 190");
			game.command("tap 263 395");
			DeleteMailPacket delete = game.getServer().awaitRequest(2905, 5000).decode(DeleteMailPacket.class);
			assertArrayEquals(new String[] { "m2" }, delete.mailIdList);
			assertTrue(game.waitFor(5000, "删除成功"));
			// This short wait must time out, because 好友留言 is m2's row, which the delete removed.
			assertFalse(game.waitFor(300, "好友留言"));
		} finally {
			game.close();
		}
	}

	/** A mail that names a role (m2) opens that role's menu, from which the role is befriended. */
	@Test
	public void theSenderNamedInAMailIsBefriendedFromItsMenu() throws Exception {
		Start game = Fights.login(Start.DIR + "mail.json");
		try {
			assertTrue(game.waitFor(5000, "mail_anniu_youjian_0"));
			game.command("tap 550 440");
			assertTrue(game.waitFor(5000, "好友留言"));
			game.waitFor(500, null);
			game.command("tap 200 190");
			assertTrue(game.waitFor(5000, "青衣剑客加你为好友"));
			game.waitFor(500, null);
			game.command("tap 420 203");
			assertTrue(game.waitFor(5000, "添加好友"));
			game.waitFor(500, null);
			game.command("tap 480 298");
			// The friend request carries the name taken from the mail's body as its name field.
			assertEquals("青衣剑客", game.getServer().awaitRequest(3001, 5000).decode(AddFriendReq.class).name);
		} finally {
			game.close();
		}
	}

	@Test
	public void aNewMailLightsTheEnvelope() throws Exception {
		Start game = Fights.login();
		try {
			// With no mail script, the envelope starts on its _1 image. The NewMailNtf push alone
			// must turn it to _0.
			assertTrue(game.waitFor(5000, "mail_anniu_youjian_1"));
			NewMailNtf ntf = new NewMailNtf();
			ntf.mailInfo = new MailInfo();
			ntf.mailInfo.id = "m3";
			ntf.mailInfo.title = "仙盟通知";
			ntf.mailInfo.senderName = "系统";
			ntf.mailInfo.content = "仙盟战今晚开始";
			game.getServer().push(2952, ntf);
			assertTrue(game.waitFor(5000, "mail_anniu_youjian_0"));
			game.command("tap 550 440");
			assertTrue(game.waitFor(5000, "仙盟通知"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aMailThatCannotBeReadEndsTheWaitWithTheMessage() throws Exception {
		Start game = Fights.login();
		try {
			// This pushed list is the only mail the session gets: m4 has a title and a sender but
			// no content.
			MailListNtf list = new MailListNtf();
			list.mailInfoList = new MailInfo[] { new MailInfo() };
			list.mailInfoList[0].id = "m4";
			list.mailInfoList[0].title = "过期邮件";
			list.mailInfoList[0].senderName = "系统";
			game.getServer().push(2951, list);
			assertTrue(game.waitFor(5000, "mail_anniu_youjian_0"));
			game.command("tap 550 440");
			assertTrue(game.waitFor(5000, "过期邮件"));
			game.waitFor(500, null);
			game.command("tap 180 132");
			// The failure is pushed only after the read request is seen, so it answers a read that
			// is already in flight.
			game.getServer().awaitRequest(2904, 5000);
			game.getServer().push(2954, 1, null);
			assertTrue(game.waitFor(5000, "读取邮件失败"));
			// WaitMsg leaving the screen shows that the failure also ends the wait the read
			// opened, not only that the message appears.
			assertTrue(game.waitGone(5000, "WaitMsg"));
		} finally {
			game.close();
		}
	}
}
