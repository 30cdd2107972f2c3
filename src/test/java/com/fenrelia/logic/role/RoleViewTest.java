/*
 * Tests the role window and role attribute pushes. Two tests tap the main-screen head and check
 * the role and partner data, and gear worn from the bag. The other two push attribute notices on
 * opcode 60 and read the result back. One reads the saved level from PrefMgr, the other reads the
 * role's own record in PartnerMgr.
 */
package com.fenrelia.logic.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.PrefMgr;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.cloth.model.EquipPullOnReq;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.role.model.structure.RolePropertyInfo;
import com.fenrelia.logic.role.model.RoleAttrChangeListener;
import com.fenrelia.logic.role.model.packet.RoleAttrChangedNty;
import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The role window, opened from the head on the main screen: the role and its deployed partner,
 * and gear worn from its bag; the role's level-up and mount bonuses that the server reports.
 */
@RunWith(RobolectricTestRunner.class)
public class RoleViewTest {
	@Test
	public void theHeadOpensTheRoleWindow() throws Exception {
		Start game = Fights.login();
		try {
			game.command("tap 40 40");
			// The reputation of 50 and the partner's name come from the default login state.
			assertTrue(game.waitFor(5000, "声望：50"));
			assertTrue(game.waitFor(5000, "青鸾"));
		} finally {
			game.close();
		}
	}

	@Test
	public void bagGearIsWornFromItsTips() throws Exception {
		Start game = Fights.login(Start.DIR + "cloth.json");
		try {
			game.command("tap 40 40");
			assertTrue(game.waitFor(5000, "青锋剑"));
			// The sword of bag cell 0, then 装备 in its tips.
			game.command("tap 458 102");
			assertTrue(game.waitFor(5000, "EquipTipsView"));
			game.command("tap 455 402");
			// Wearing the sword sends 2701 for role 10001 with packetId 0 and cellId −1.
			EquipPullOnReq on = game.getServer().awaitRequest(2701, 5000).decode(EquipPullOnReq.class);
			assertEquals(10001, on.partnerId);
			assertEquals(0, on.packetId);
			assertEquals(-1, on.cellId);
			assertTrue(game.waitFor(5000, "穿上装备"));
			// The sword leaves the bag for the weapon slot.
			assertTrue(game.waitFor(5000, "XDrag @126,283"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aLevelUpPlaysItsAnimationAndIsSaved() throws Exception {
		Start game = Fights.login();
		try {
			// The level saved at login is 5. The push below must raise it to 6.
			assertEquals("5", PrefMgr.getString("role.level", null));
			RoleAttrPair level = new RoleAttrPair();
			level.key = RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_LEVEL;
			level.val = 6;
			RoleAttrChangedNty nty = new RoleAttrChangedNty();
			nty.roleId = Fights.ROLE_ID;
			nty.pairs = new RoleAttrPair[] { level };
			// A single level pair set to 6 plays the level-up animation and saves the new level.
			game.getServer().push(60, nty);
			assertTrue(game.waitFor(5000, "zmain_shengji"));
			assertEquals("6", PrefMgr.getString("role.level", null));
		} finally {
			game.close();
		}
	}

	@Test
	public void mountBonusesAreKeptBesideTheDemonOnes() throws Exception {
		Start game = Fights.login();
		try {
			// Each key gets a distinct value, so every assertion shows which field received which
			// key.
			int[][] keys = { { RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_DEMON_POWER, 7 },
					{ RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MOUNT_POWER, 11 },
					{ RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MOUNT_RENXING, 12 },
					{ RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MOUNT_TIZHI, 13 },
					{ RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MOUNT_SHENFA, 14 },
					{ RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_MOUNT_MINJIE, 15 },
					{ RoleAttrChangeListener.GAME_ROLE_ATTR_TYPE_INC_EXP, 30 } };
			RoleAttrChangedNty nty = new RoleAttrChangedNty();
			nty.roleId = Fights.ROLE_ID;
			nty.pairs = new RoleAttrPair[keys.length];
			for (int i = 0; i < keys.length; i++) {
				nty.pairs[i] = new RoleAttrPair();
				nty.pairs[i].key = keys[i][0];
				nty.pairs[i].val = keys[i][1];
			}
			game.getServer().push(60, nty);
			// The +30 exp text is shown only after the push has been handled. The model reads
			// below therefore happen after that point.
			assertTrue(game.waitFor(5000, "经验 +30"));
			// The role's own record is fetched from PartnerMgr using the role id.
			RolePropertyInfo info = GameModelMgr.get(PartnerMgr.class).getPartner(Fights.ROLE_ID).propertyInfo;
			// Demon power lands in strength.demonVal and mount power in strength.mountVal. One
			// push fills both fields of the same stat.
			assertEquals(7, info.strength.demonVal);
			assertEquals(11, info.strength.mountVal);
			assertEquals(12, info.toughness.mountVal);
			assertEquals(13, info.constitution.mountVal);
			assertEquals(14, info.shenfa.mountVal);
			assertEquals(15, info.agility.mountVal);
		} finally {
			game.close();
		}
	}
}
