package com.fenrelia.logic.skill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.skill.model.packet.GetSkillTipReq;
import com.fenrelia.logic.skill.model.packet.ObtainSkillsPacketReq;
import com.fenrelia.logic.skill.model.packet.OnUpgradePacketReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The skill window from the main menu (partner.json gives the login state with one deployed
 * partner, skill.json answers 5600, 5602 and 5606).
 */
@RunWith(RobolectricTestRunner.class)
public class SkillTest {
	private static Start openSkills() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "skill.json");
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 767 153");
		assertTrue(game.waitFor(5000, "天雷诀"));
		// The skills of the player and of each deployed partner are asked for.
		ObtainSkillsPacketReq req = game.getServer().awaitRequest(5600, 5000).decode(ObtainSkillsPacketReq.class);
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
			GetSkillTipReq req = game.getServer().awaitRequest(5606, 5000).decode(GetSkillTipReq.class);
			assertEquals(2, req.skillLevel);
			assertTrue(game.waitFor(5000, "造成更强的法术伤害"));
		} finally {
			game.close();
		}
	}
}
