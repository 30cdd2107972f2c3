/*
 * Tests the tavern: opening it, recruiting, free and one-key refreshes, direct refining, skill
 * tips and error codes the server pushes. openTavern logs in with the partner and tavern scripts
 * and opens the tavern from the main menu. Each test then drives it by tapping and checks the
 * decoded requests and the text on screen. The last test adds caves.json. It reads the refresh
 * countdown from HelperMgr, then enters another player's caves through two pushes and opens that
 * player's tavern from there.
 */
package com.fenrelia.logic.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntDouble;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.caves.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.helper2.model.HelperMgr;
import com.fenrelia.logic.helper2.model.structure.CooldownFunctionId;
import com.fenrelia.logic.recruit.model.packet.GetPartnerInfoReq;
import com.fenrelia.logic.recruit.model.packet.GetSkillTipReq;
import com.fenrelia.logic.recruit.model.packet.GetTavernInfoReq;
import com.fenrelia.logic.recruit.model.packet.OneKeyRefreshTavernReq;
import com.fenrelia.logic.recruit.model.packet.RefinePartnerDirectlyReq;
import com.fenrelia.logic.recruit.model.packet.RecruitPartnerReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tavern from the main menu (partner.json gives the login state, recruit.json pushes the tavern
 * at login, 4859, and answers 4801, 4802, 4805, 4803, 4806, 4807 and 4808).
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitTest {
	/**
	 * The tavern counts as open once 青衣 shows. Callers rely on that wait before their first tap.
	 */
	private static Start openTavern() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "recruit.json");
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 767 81");
		assertTrue(game.waitFor(5000, "青衣"));
		return game;
	}

	@Test
	public void recruitingAPartnerOfTheTavernShowsIt() throws Exception {
		Start game = openTavern();
		try {
			game.command("tap 120 393");
			// Tapping the first tavern slot asks for that partner's details with 4805, for type
			// 1104.
			GetPartnerInfoReq info = game.getServer().awaitRequest(4805, 5000).decode(GetPartnerInfoReq.class);
			assertEquals(1104, info.partnerTypeId);
			assertTrue(game.waitFor(5000, "直接炼化"));

			game.command("tap 479 355");
			// The recruit request carries the owner, the list's version number 3 and the partner's
			// star 2. All three must match the script for the recruit to go through.
			RecruitPartnerReq req = game.getServer().awaitRequest(4803, 5000).decode(RecruitPartnerReq.class);
			assertEquals(Fights.ROLE_ID, req.ownerId);
			assertEquals(3, req.versionNo);
			assertEquals(2, req.partnerStar);
			assertTrue(game.waitFor(5000, "RecruitCompleteDialog"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aFreeRefreshShowsTheNewPartners() throws Exception {
		Start game = openTavern();
		try {
			// The free count drops from 2 to 1 after one refresh, and it is shown again on screen.
			assertTrue(game.waitFor(5000, "剩余免费刷新2次"));
			game.command("tap 750 448");
			assertTrue(game.getServer().awaitRequest(4802, 5000) != null);
			assertTrue(game.waitFor(5000, "石敢当"));
			assertTrue(game.waitFor(5000, "剩余免费刷新1次"));
			assertTrue(game.waitFor(5000, "碧瑶"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aOneKeyRefreshThenADirectRefine() throws Exception {
		Start game = openTavern();
		try {
			game.command("tap 500 453");
			assertTrue(game.waitFor(5000, "低于4星的武将将自动炼化成对应丹药"));
			game.command("tap 305 315");
			// Confirming the one-key refresh sends 4808 with star 7.
			assertEquals(7, game.getServer().awaitRequest(4808, 5000).decode(OneKeyRefreshTavernReq.class).star);
			assertTrue(game.waitFor(5000, "刷新成功"));
			assertTrue(game.waitFor(5000, "陆雪琪"));

			game.command("tap 120 393");
			assertTrue(game.waitFor(5000, "直接炼化"));
			game.command("tap 310 355");
			// After the one-key refresh, the direct refine names version 5 and star 4.
			RefinePartnerDirectlyReq req = game.getServer().awaitRequest(4807, 5000).decode(RefinePartnerDirectlyReq.class);
			assertEquals(Fights.ROLE_ID, req.ownerId);
			assertEquals(5, req.versionNo);
			assertEquals(4, req.partnerStar);
			assertTrue(game.waitFor(5000, "炼化成功，恭喜仙友获得1星内丹"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aFullRosterIsRefusedWithTheReason() throws Exception {
		Start game = openTavern();
		try {
			// Pushes only an error code, 2402, with no body. The client must turn that code into
			// the text checked next.
			game.getServer().push(4853, 2402, null);
			assertTrue(game.waitFor(5000, "已达到招募上限，请先炼化再招募"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aPartnersSkillShowsItsTipWithTheLevelsValues() throws Exception {
		Start game = openTavern();
		try {
			game.command("tap 120 393");
			assertTrue(game.waitFor(5000, "蛮牛冲"));
			game.waitFor(500, null);
			game.command("tap 259 298");
			// The skill tip shows two values, 35 and 50, which the test name takes to be levels of
			// the same skill.
			assertEquals(100031, game.getServer().awaitRequest(4806, 5000).decode(GetSkillTipReq.class).skillId);
			assertTrue(game.waitFor(5000, "冲撞敌人，造成35点伤害"));
			assertTrue(game.waitFor(5000, "冲撞敌人，造成50点伤害"));

			// An error push on 4856 is shown as text while the tip is already open.
			game.getServer().push(4856, 2406, null);
			assertTrue(game.waitFor(5000, "技能不存在"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theLoginPushTimesTheRefreshAndVisitedCavesOpenTheirOwnersTavern() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "caves.json", Start.DIR + "recruit.json");
		try {
			// The helper counts down to the tavern's refresh that the login push set.
			int cooldown = 0;
			// Polls up to 200 times 25 ms for HelperMgr to hold a positive cooldown. A cooldown of
			// zero or less means the login push has not been applied yet.
			for (int i = 0; i < 200 && cooldown <= 0; i++) {
				game.waitFor(25, null);
				cooldown = GameModelMgr.get(HelperMgr.class).getFuncIdCooldown(CooldownFunctionId.TASK_ID_123).mValue;
			}
			// Accepts 1700 to 1800, so the count may have ticked down a little from its start
			// since login.
			assertTrue(cooldown > 1700 && cooldown <= 1800);

			// The 我知道了 notice must be dismissed before the menu can be tapped.
			assertTrue(game.waitFor(5000, "我知道了"));
			game.command("tap 400 360");
			game.command("tap 766 438");
			game.waitFor(800, null);
			game.command("tap 628 437");
			assertTrue(game.waitFor(5000, "我的洞府"));
			// The owner's role info is pushed first. The unify response with request opcode 12501
			// then enters the caves of owner 10002.
			CavesRoleInfo info = new CavesRoleInfo();
			info.ownerId_ = 10002;
			info.ownerName_ = "青衫客";
			info.cavesLevel_ = 1;
			info.uesdExtraConsume_ = new KeyValuesIntDouble();
			game.getServer().push(12402, info);
			NtfUnifyResponse visit = new NtfUnifyResponse();
			visit.requestOpcode_ = 12501;
			game.getServer().push(12400, visit);
			assertTrue(game.waitFor(5000, "青衫客的洞府"));

			game.waitFor(500, null);
			game.command("tap 560 165");
			// The tavern inside the visited caves asks for the owner pushed above, 10002, not for
			// the player.
			assertEquals(10002, game.getServer().awaitRequest(4801, 5000).decode(GetTavernInfoReq.class).tavernOwnerId);
			assertTrue(game.waitFor(5000, "招募列表"));
		} finally {
			game.close();
		}
	}
}
