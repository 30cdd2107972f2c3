package com.fenrelia.logic.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.helper2.Icons;
import com.fenrelia.logic.guild.model.packet.ApplyGuildReq;
import com.fenrelia.logic.guild.model.packet.CreateGuildReq;
import com.fenrelia.logic.guild.model.packet.OperationApplyReq;
import com.fenrelia.logic.guild.model.packet.UseBlessReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The guild list of a player with no guild, from the main menu (guild.json opens function 32 and
 * answers 3101, 3103, 3137, 3105, 3109 and the tabs of the guild window).
 */
@RunWith(RobolectricTestRunner.class)
public class GuildTest {
	private static Start open() throws Exception {
		Icons icons = new Icons(Start.DIR + "guild.json");
		Start game = icons.game;
		game.command("tap 766 438");
		assertTrue(game.waitFor(3000, "zzgn32"));
		game.waitFor(800, null);
		icons.tap("res/img12/zzgn32.png");
		assertTrue(game.waitFor(5000, "昆仑墟"));
		return game;
	}

	@Test
	public void applyingToAGuildFlipsItsButton() throws Exception {
		Start game = open();
		try {
			// Ranked by experience: 碧游宫 first, 紫霄宫 second.
			game.command("tap 590 160");
			ApplyGuildReq req = game.getServer().awaitRequest(3103, 3000).decode(ApplyGuildReq.class);
			assertEquals(501, req.guildId);
			assertTrue(req.isApply);
			assertTrue(game.waitFor(3000, "取消申请"));

			// A failure status says why.
			game.getServer().push(3104, 1715, null);
			assertTrue(game.waitFor(3000, "申请该仙盟人数已满"));
		} finally {
			game.close();
		}
	}

	@Test
	public void creatingAGuildOpensItsWindow() throws Exception {
		Start game = open();
		try {
			game.command("tap 272 408");
			assertTrue(game.waitFor(3000, "100000"));
			game.command("tap 440 154");
			game.type("青云盟");
			game.command("tap 494 334");
			CreateGuildReq req = game.getServer().awaitRequest(3105, 3000).decode(CreateGuildReq.class);
			assertEquals("青云盟", req.guildName);
			assertTrue(game.waitFor(3000, "创建仙盟成功"));
			assertTrue(game.waitFor(3000, "欢迎加入青云盟"));
			assertTrue(game.waitFor(1000, "青衣客"));
		} finally {
			game.close();
		}
	}

	/** Creates 青云盟; its window opens on the 仙盟信息 tab. */
	private static Start openOwnGuild() throws Exception {
		Start game = open();
		game.command("tap 272 408");
		assertTrue(game.waitFor(3000, "100000"));
		game.command("tap 440 154");
		game.type("青云盟");
		game.command("tap 494 334");
		assertTrue(game.waitFor(3000, "欢迎加入青云盟"));
		return game;
	}

	/** The 仙盟管理 tab of the player's own guild. */
	private static Start openManagement() throws Exception {
		Start game = openOwnGuild();
		game.command("tap 239 22");
		assertTrue(game.waitFor(3000, "白衣客"));
		return game;
	}

	@Test
	public void blessingFromTheActivityTab() throws Exception {
		Start game = openOwnGuild();
		try {
			game.command("tap 331 22");
			assertTrue(game.waitFor(3000, "仙盟祝福"));
			game.command("tap 163 229");
			assertTrue(game.getServer().awaitRequest(3123, 3000) != null);
			assertTrue(game.waitFor(3000, "青衣客点上了"));
			game.command("tap 342 170");
			assertTrue(game.waitFor(3000, "BlessConfirmDialog"));
			game.command("tap 334 301");
			assertEquals(1, game.getServer().awaitRequest(3131, 3000).decode(UseBlessReq.class).blessType);
			assertTrue(game.waitFor(3000, "祝福成功"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theLeaderAcceptsAnApplicant() throws Exception {
		Start game = openManagement();
		try {
			game.command("tap 660 100");
			OperationApplyReq req = game.getServer().awaitRequest(3117, 3000).decode(OperationApplyReq.class);
			assertEquals(601, req.guildId);
			assertEquals(20007, req.roleId);
			assertTrue(req.isOk);
			assertTrue(game.waitFor(3000, "成功添加白衣客到仙盟"));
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
			game.command("tap 250 445");
			assertTrue(game.getServer().awaitRequest(3119, 3000) != null);
			assertTrue(game.waitFor(3000, "@123,431 0x0 \"0\""));
		} finally {
			game.close();
		}
	}

	@Test
	public void aNameOfSixCharactersIsRefusedBeforeSending() throws Exception {
		Start game = open();
		try {
			game.command("tap 272 408");
			assertTrue(game.waitFor(3000, "100000"));
			game.command("tap 440 154");
			game.type("青云六字仙盟");
			game.command("tap 494 334");
			assertTrue(game.waitFor(3000, "仙盟名称过长"));
			assertNull(game.getServer().awaitRequest(3105, 300));
		} finally {
			game.close();
		}
	}
}
