/*
 * Tests the guild screens against a stub server loaded from guild.json, for a player who starts
 * with no guild. The helpers build on each other: open() reaches the guild list, openOwnGuild()
 * adds creating 青云盟 on top of it, and openManagement() adds the management tab. The tests tap,
 * decode each request sent and check its fields and the text on screen. ledByTheVice() builds a
 * guild record in which the player holds a chosen position; the stub returns it as the 3110 answer
 * to 3109, so a refetch shows the player demoted. Length limits are checked both ways: a
 * six-character name is refused without a request, and a forty-character notice is sent whole.
 */
package com.fenrelia.logic.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.guild.model.packet.AddGuildMemNty;
import com.fenrelia.logic.guild.model.packet.ApplyGuildReq;
import com.fenrelia.logic.guild.model.packet.CreateGuildReq;
import com.fenrelia.logic.guild.model.packet.FireGuildReq;
import com.fenrelia.logic.guild.model.packet.GetMyGuildInfoRes;
import com.fenrelia.logic.guild.model.packet.OperationApplyReq;
import com.fenrelia.logic.guild.model.packet.SetGuildNoticeReq;
import com.fenrelia.logic.guild.model.packet.SetGuildPositionReq;
import com.fenrelia.logic.guild.model.packet.SetPositionNty;
import com.fenrelia.logic.guild.model.packet.TransPositionReq;
import com.fenrelia.logic.guild.model.packet.UseBlessReq;
import com.fenrelia.logic.guild.model.structure.GuildMemberPacketInfo;
import com.fenrelia.logic.guild.model.structure.MyGuildPacketInfo;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The guild list of a player with no guild, from the main menu (guild.json opens function 32 and
 * answers 3101, 3103, 3137, 3105, 3109, the tabs of the guild window, disband, transfer, quit, the
 * notice, a member's new position and the blessing hall's upgrade, with the pushes that tell the
 * guild).
 */
@RunWith(RobolectricTestRunner.class)
public class GuildTest {
	private static Start open() throws Exception {
		Start game = Fights.login(Start.DIR + "guild.json");
		// main_anniu_guanbi is tapped before zzgn32 is waited for; the 800 ms pause before tapping
		// zzgn32 lets the menu finish sliding out.
		Fights.tapIcon(game, "main_anniu_guanbi.png");
		assertTrue(game.waitFor(5000, "zzgn32"));
		game.waitFor(800, null);
		Fights.tapIcon(game, "res/img12/zzgn32.png");
		// 昆仑墟 on screen marks the guild list as loaded.
		assertTrue(game.waitFor(5000, "昆仑墟"));
		return game;
	}

	@Test
	public void applyingToAGuildFlipsItsButton() throws Exception {
		Start game = open();
		try {
			// Ranked by experience: 碧游宫 first, 紫霄宫 second.
			game.command("tap 590 160");
			// The apply button on the second row sends 3103 for guild 501 with isApply true, and
			// the button then reads 取消申请.
			ApplyGuildReq req = game.getServer().awaitRequest(3103, 5000).decode(ApplyGuildReq.class);
			assertEquals(501, req.guildId);
			assertTrue(req.isApply);
			assertTrue(game.waitFor(5000, "取消申请"));

			// A failure status says why.
			game.getServer().push(3104, 1715, null);
			assertTrue(game.waitFor(5000, "申请该仙盟人数已满"));
		} finally {
			game.close();
		}
	}

	@Test
	public void creatingAGuildOpensItsWindow() throws Exception {
		Start game = open();
		try {
			// The create button opens a dialog that shows 100000; the field at 440 154 takes the
			// typed name, and 494 334 submits it.
			game.command("tap 272 408");
			assertTrue(game.waitFor(5000, "100000"));
			game.command("tap 440 154");
			game.type("青云盟");
			game.command("tap 494 334");
			CreateGuildReq req = game.getServer().awaitRequest(3105, 5000).decode(CreateGuildReq.class);
			// The name must reach the server unchanged; the client then shows the success text,
			// the welcome for 青云盟 and the member 青衣客.
			assertEquals("青云盟", req.guildName);
			assertTrue(game.waitFor(5000, "创建仙盟成功"));
			assertTrue(game.waitFor(5000, "欢迎加入青云盟"));
			assertTrue(game.waitFor(5000, "青衣客"));
		} finally {
			game.close();
		}
	}

	/** Creates 青云盟; its window opens on the 仙盟信息 tab. */
	private static Start openOwnGuild() throws Exception {
		Start game = open();
		// Same steps as creatingAGuildOpensItsWindow, but only the welcome text is awaited, not
		// the 3105 request.
		game.command("tap 272 408");
		assertTrue(game.waitFor(5000, "100000"));
		game.command("tap 440 154");
		game.type("青云盟");
		game.command("tap 494 334");
		assertTrue(game.waitFor(5000, "欢迎加入青云盟"));
		return game;
	}

	/** The 仙盟管理 tab of the player's own guild. */
	private static Start openManagement() throws Exception {
		Start game = openOwnGuild();
		// The tab at 239 22 is ready once the row 白衣客 shows.
		game.command("tap 239 22");
		assertTrue(game.waitFor(5000, "白衣客"));
		return game;
	}

	@Test
	public void blessingFromTheActivityTabAndRaisingItsHall() throws Exception {
		Start game = openOwnGuild();
		try {
			// The activity tab at 331 22 offers the blessing; 163 229 sends 3123, and 青衣客点上了 then
			// shows.
			game.command("tap 331 22");
			assertTrue(game.waitFor(5000, "仙盟祝福"));
			game.command("tap 163 229");
			assertTrue(game.getServer().awaitRequest(3123, 5000) != null);
			assertTrue(game.waitFor(5000, "青衣客点上了"));
			// 342 170 opens BlessConfirmDialog, and confirming at 334 301 sends 3131 with
			// blessType 1.
			game.command("tap 342 170");
			assertTrue(game.waitFor(5000, "BlessConfirmDialog"));
			game.command("tap 334 301");
			assertEquals(1, game.getServer().awaitRequest(3131, 5000).decode(UseBlessReq.class).blessType);
			assertTrue(game.waitFor(5000, "祝福成功"));

			// The leader raises the incense hall a level with the guild's means.
			game.command("tap 736 430");
			// The upgrade asks to spend 3 of the guild's funds; confirming sends 3133, and the
			// hall then shows LV2.
			assertTrue(game.waitFor(5000, "升级当前建筑需要3资金"));
			game.command("tap 338 292");
			assertTrue(game.getServer().awaitRequest(3133, 5000) != null);
			assertTrue(game.waitFor(5000, "升级成功！！！"));
			assertTrue(game.waitFor(5000, "LV2"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theLeaderAcceptsAnApplicant() throws Exception {
		Start game = openManagement();
		try {
			game.command("tap 660 100");
			// Accepting the applicant sends 3117 for guild 601 and role 20007 with isOk true.
			OperationApplyReq req = game.getServer().awaitRequest(3117, 5000).decode(OperationApplyReq.class);
			assertEquals(601, req.guildId);
			assertEquals(20007, req.roleId);
			assertTrue(req.isOk);
			assertTrue(game.waitFor(5000, "成功添加白衣客到仙盟"));
			// The 白衣客 row must be gone, so it may not show within 300 ms.
			assertFalse(game.waitFor(300, "\"白衣客\""));
		} finally {
			game.close();
		}
	}

	@Test
	public void yesterdaysContributionEarnsTheSalaryThatIsClaimed() throws Exception {
		Start game = openManagement();
		try {
			// Yesterday's 800 beside 昨日贡献 (y 265), today's 0 beside 今日贡献 (y 295).
			assertTrue(game.waitFor(100, "@161,264 0x0 \"800\""));
			assertTrue(game.waitFor(100, "@161,295 0x0 \"0\""));
			// Claiming the salary at 250 445 sends 3119, after which the value at 123,431 must
			// read 0.
			game.command("tap 250 445");
			assertTrue(game.getServer().awaitRequest(3119, 5000) != null);
			assertTrue(game.waitFor(5000, "@123,431 0x0 \"0\""));
		} finally {
			game.close();
		}
	}

	@Test
	public void aNameOfSixCharactersIsRefusedBeforeSending() throws Exception {
		Start game = open();
		try {
			game.command("tap 272 408");
			assertTrue(game.waitFor(5000, "100000"));
			game.command("tap 440 154");
			// Six characters, against the three of 青云盟 that is accepted elsewhere, must be refused
			// with 仙盟名称过长 and no 3105 within 300 ms.
			game.type("青云六字仙盟");
			game.command("tap 494 334");
			assertTrue(game.waitFor(5000, "仙盟名称过长"));
			assertNull(game.getServer().awaitRequest(3105, 300));
		} finally {
			game.close();
		}
	}

	@Test
	public void theLeaderDisbandsTheGuild() throws Exception {
		Start game = openOwnGuild();
		try {
			// Disbanding asks first; once confirmed, it sends 3113 for guild 601 and returns to
			// MainPanel with GuildView closed.
			game.command("tap 74 443");
			assertTrue(game.waitFor(5000, "确认需要解散仙盟吗"));
			game.command("tap 338 292");
			assertEquals(601, game.getServer().awaitRequest(3113, 5000).decode(FireGuildReq.class).guildId);
			assertTrue(game.waitFor(5000, "MainPanel"));
			assertTrue(game.waitGone(5000, "GuildView"));
		} finally {
			game.close();
		}
	}

	/** 青云盟 as the server shows it once 青衣客 leads and the player holds this position. */
	private static GetMyGuildInfoRes ledByTheVice(int position) {
		// Fills only the guild's id, name and head plus two members: the player 10001 at the given
		// position and 青衣客 20005 at position 1.
		GetMyGuildInfoRes res = new GetMyGuildInfoRes();
		res.myGuild = new MyGuildPacketInfo();
		res.myGuild.guildId = 601;
		res.myGuild.guildName = "青云盟";
		res.myGuild.guildHead = "青衣客";
		// The position is set both on the guild record and on the player's own member entry, so
		// the two agree.
		res.myGuild.position = (short) position;
		GuildMemberPacketInfo me = new GuildMemberPacketInfo(), vice = new GuildMemberPacketInfo();
		me.roleId = 10001;
		me.roleName = "云中鹤";
		me.position = (short) position;
		vice.roleId = 20005;
		vice.roleName = "青衣客";
		vice.position = 1;
		res.mGuildMemList = new GuildMemberPacketInfo[] { me, vice };
		return res;
	}

	@Test
	public void theLeaderHandsOverToTheViceLeader() throws Exception {
		Start game = openOwnGuild();
		try {
			// Sets ledByTheVice(2) as the status-0 3110 answer that the stub gives to 3109, so the
			// refetch after the transfer shows the player at position 2.
			game.getServer().reply(3109, 3110, 0, ledByTheVice(2));
			game.command("tap 166 443");
			assertTrue(game.waitFor(5000, "盟主转让"));
			// Choosing 青衣客 in the transfer dialog and confirming sends 3115 for role 20005 with
			// position 1.
			game.command("tap 393 301");
			assertTrue(game.waitFor(5000, "确认需要将盟主转让给青衣客吗"));
			game.command("tap 338 292");
			TransPositionReq req = game.getServer().awaitRequest(3115, 5000).decode(TransPositionReq.class);
			assertEquals(20005, req.roleId);
			assertEquals(1, req.position);
			assertTrue(game.waitFor(5000, "您已经成功将盟主之位转让给了青衣客"));
			// The guild is fetched again: the player, now vice leader, may set the notice or quit.
			assertTrue(game.waitFor(5000, "退出"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aMemberQuitsTheGuild() throws Exception {
		Start game = openOwnGuild();
		try {
			// The server makes the player a plain member, and the open tab is fetched again.
			game.getServer().reply(3109, 3110, 0, ledByTheVice(4));
			// The 3147 push sets role 10001 of guild 601 to position 4, matching the reply set
			// above, so 退出 appears at 166 443, the spot the transfer button takes for the leader.
			SetPositionNty nty = new SetPositionNty();
			nty.guildId = 601;
			nty.roleId = 10001;
			nty.position = 4;
			game.getServer().push(3147, nty);
			assertTrue(game.waitFor(5000, "退出"));
			game.command("tap 166 443");
			assertTrue(game.waitFor(5000, "确认需要退出仙盟吗"));
			game.command("tap 338 292");
			// Confirming the quit sends 3143 and returns to MainPanel with GuildView closed.
			assertTrue(game.getServer().awaitRequest(3143, 5000) != null);
			assertTrue(game.waitFor(5000, "MainPanel"));
			assertTrue(game.waitGone(5000, "GuildView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aNewMemberJoinsTheListWhereTheLeaderDemotesTheViceLeader() throws Exception {
		Start game = openOwnGuild();
		try {
			assertTrue(game.waitFor(5000, "副盟主"));
			// A 3149 push of the new member 20006 must show the join message and add a 白衣客 row to
			// the list.
			AddGuildMemNty joined = new AddGuildMemNty();
			joined.roleId = 20006;
			joined.position = 4;
			joined.roleName = "白衣客";
			joined.roleLevel = 3;
			joined.typeId = 1101;
			joined.Online = true;
			game.getServer().push(3149, joined);
			assertTrue(game.waitFor(5000, "白衣客加入了仙盟！"));
			assertTrue(game.waitFor(5000, "\"白衣客\""));

			// 500 124 opens the vice leader's row; 撤职 at 560 262 sends 3139 for role 20005 with
			// position 4, after which 副盟主 must not show within 500 ms.
			game.command("tap 500 124");
			assertTrue(game.waitFor(5000, "撤职"));
			game.command("tap 560 262");
			SetGuildPositionReq req = game.getServer().awaitRequest(3139, 5000).decode(SetGuildPositionReq.class);
			assertEquals(20005, req.roleId);
			assertEquals(4, req.guildPosition);
			assertTrue(game.waitFor(5000, "青衣客的仙盟职位设置为"));
			assertFalse(game.waitFor(500, "副盟主"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theLeaderRewritesTheNotice() throws Exception {
		Start game = openOwnGuild();
		try {
			game.command("tap 255 443");
			// 保存修改 marks the notice dialog; its field is at 398 248 and its save button at 407
			// 343.
			assertTrue(game.waitFor(5000, "保存修改"));
			game.command("tap 398 248");
			game.type("每晚八点仙盟战");
			game.command("tap 407 343");
			SetGuildNoticeReq req = game.getServer().awaitRequest(3111, 5000).decode(SetGuildNoticeReq.class);
			assertEquals(601, req.guildId);
			assertEquals("每晚八点仙盟战", req.guildNotice);
			// After saving, the new notice must show and the dialog must close.
			assertTrue(game.waitFor(5000, "每晚八点仙盟战"));
			assertFalse(game.waitFor(300, "保存修改"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aNoticeOfFortyCharactersIsSaved() throws Exception {
		Start game = openOwnGuild();
		try {
			// Forty characters, the most that the dialog tells the leader is allowed.
			String notice = "每晚八点仙盟战，诸位盟友准时到昆仑墟集合。胜者得仙盟资金，败者得铜钱奖励，莫迟！";
			game.command("tap 255 443");
			assertTrue(game.waitFor(5000, "保存修改"));
			game.command("tap 398 248");
			game.type(notice);
			game.command("tap 407 343");
			// The whole notice must reach the server unchanged, with no characters cut.
			assertEquals(notice, game.getServer().awaitRequest(3111, 5000).decode(SetGuildNoticeReq.class).guildNotice);
		} finally {
			game.close();
		}
	}
}
