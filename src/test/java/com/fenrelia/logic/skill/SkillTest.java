/*
 * Drives the skill window through a scripted server. openSkills logs in, taps through the main
 * menu into the window and checks the skill-list request before handing the open game over. Each
 * test then taps or drags, decodes the request that arrives under its opcode and waits for the
 * text the answer brings. The last test skips openSkills because its refusal must be registered
 * before the window asks for its list.
 */
package com.fenrelia.logic.skill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.cool.model.packet.KillCdReq;
import com.fenrelia.logic.skill.model.packet.AddSkillToUsingListReq;
import com.fenrelia.logic.skill.model.packet.AdjustUsingSkillsReq;
import com.fenrelia.logic.skill.model.packet.GetSkillTipReq;
import com.fenrelia.logic.skill.model.packet.ObtainSkillsPacketReq;
import com.fenrelia.logic.skill.model.packet.OnStudyPacketReq;
import com.fenrelia.logic.skill.model.packet.OnUpgradePacketReq;
import com.fenrelia.stubs.server.GameServerStub;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The skill window from the main menu (partner.json gives the login state with one deployed
 * partner, skill.json pushes the skill cooldown at login and answers 5600-5606 and 401).
 */
@RunWith(RobolectricTestRunner.class)
public class SkillTest {
	/**
	 * Returns a game with the skill window open and its list loaded; the caller owns it and must
	 * close it.
	 */
	private static Start openSkills() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "skill.json");
		// The 800 ms wait lets the menu appear before its skill entry is tapped.
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 767 153");
		assertTrue(game.waitFor(5000, "天雷诀"));
		// The skills of the player and of each deployed partner are asked for.
		ObtainSkillsPacketReq req = game.getServer().awaitRequest(5600, 5000).decode(ObtainSkillsPacketReq.class);
		// assertArrayEquals checks order too: the player's id comes first, then partner 20002.
		assertArrayEquals(new long[] { Fights.ROLE_ID, 20002 }, req.RoleIds);
		assertTrue(game.waitFor(5000, "青衣"));
		return game;
	}

	@Test
	public void upgradingASkillSaysSo() throws Exception {
		Start game = openSkills();
		try {
			game.command("tap 198 298");
			OnUpgradePacketReq req = game.getServer().awaitRequest(5602, 5000).decode(OnUpgradePacketReq.class);
			assertEquals(Fights.ROLE_ID, req.roleId);
			assertEquals(100031, req.skillId);
			assertTrue(game.waitFor(5000, "技能升级成功"));

			// Too little copper on the server's side is told.
			game.getServer().push(5652, 6, null);
			assertTrue(game.waitFor(5000, "铜钱不够"));
		} finally {
			game.close();
		}
	}

	@Test
	public void tappingASkillShowsThisAndTheNextLevel() throws Exception {
		Start game = openSkills();
		try {
			game.command("tap 240 240");
			// The tip request carries the tapped skill's current level, 2 here; the text checked
			// belongs to the tip that answers it.
			GetSkillTipReq req = game.getServer().awaitRequest(5606, 5000).decode(GetSkillTipReq.class);
			assertEquals(2, req.skillLevel);
			assertTrue(game.waitFor(5000, "造成更强的法术伤害"));
		} finally {
			game.close();
		}
	}

	@Test
	public void learningArrangingTheBarAndBuyingOffTheCooldown() throws Exception {
		Start game = openSkills();
		try {
			game.command("tap 509 298");
			OnStudyPacketReq study = game.getServer().awaitRequest(5601, 5000).decode(OnStudyPacketReq.class);
			assertEquals(Fights.ROLE_ID, study.roleId);
			assertEquals(100241, study.skillId);
			assertTrue(game.waitFor(5000, "学习技能成功"));

			// 寒冰咒 is dragged from its card into the bar's second cell.
			game.command("drag 360 122 361 425");
			// Cells count from zero, so the bar's second cell is cellId 1.
			AddSkillToUsingListReq add = game.getServer().awaitRequest(5604, 5000).decode(AddSkillToUsingListReq.class);
			assertEquals(1, add.cellId);
			assertEquals(100391, add.skillId);
			assertTrue(game.waitFor(5000, "75x0 \"寒冰咒\""));

			// Then on to the third cell, and out of the bar.
			game.command("drag 372 412 526 412");
			// A move between cells is its own request: cell 1 to cell 2 is the second cell to the
			// third.
			AdjustUsingSkillsReq move = game.getServer().awaitRequest(5605, 5000).decode(AdjustUsingSkillsReq.class);
			assertEquals(1, move.srcCellId);
			assertEquals(2, move.destCellId);
			assertTrue(game.waitFor(5000, "@500,443 75x0 \"寒冰咒\""));
			game.command("drag 526 412 400 200");
			// The second 5605 request is polled for in the request log, every 25 ms for up to 200
			// rounds, about 5 s; skip(1) passes over the earlier move so only the drag out of the
			// bar is read.
			GameServerStub.Request out = null;
			for (int i = 0; i < 200 && out == null; i++) {
				game.waitFor(25, null);
				out = game.getServer().getRequests().stream().filter(r -> r.opcode == 5605).skip(1).findFirst().orElse(null);
			}
			assertEquals(2, out.decode(AdjustUsingSkillsReq.class).srcCellId);
			assertEquals(-1, out.decode(AdjustUsingSkillsReq.class).destCellId);

			game.command("tap 726 346");
			assertTrue(game.waitFor(5000, "快速冷却耗费2元宝"));
			game.command("tap 338 292");
			KillCdReq kill = game.getServer().awaitRequest(401, 5000).decode(KillCdReq.class);
			assertEquals(100, kill.groupId);
			assertEquals(1, kill.slotId);
			assertTrue(game.waitFor(5000, "00:00:00"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aRefusedSkillListEndsTheWait() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json");
		try {
			// Registered before the window opens, so the skill-list request 5600 is answered on
			// 5650 with status 2714 and no body.
			game.getServer().reply(5600, 5650, 2714, null);
			game.command("tap 766 438");
			game.waitFor(800, null);
			game.command("tap 767 153");
			assertTrue(game.waitFor(5000, "钱不够"));
			// The wait indicator must go within 1 s of the refusal rather than stay up.
			assertTrue(game.waitGone(1000, "WaitMsg"));
		} finally {
			game.close();
		}
	}
}
