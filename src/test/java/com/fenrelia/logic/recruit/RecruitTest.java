package com.fenrelia.logic.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.recruit.model.packet.GetPartnerInfoReq;
import com.fenrelia.logic.recruit.model.packet.OneKeyRefreshTavernReq;
import com.fenrelia.logic.recruit.model.packet.RefinePartnerDirectlyReq;
import com.fenrelia.logic.recruit.model.packet.RecruitPartnerReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tavern from the main menu (partner.json gives the login state, recruit.json answers 4801,
 * 4802, 4805, 4803, 4807 and 4808).
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitTest {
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
			GetPartnerInfoReq info = game.getServer().awaitRequest(4805, 5000).decode(GetPartnerInfoReq.class);
			assertEquals(1104, info.partnerTypeId);
			assertTrue(game.waitFor(5000, "直接炼化"));

			game.command("tap 479 355");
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
			assertEquals(7, game.getServer().awaitRequest(4808, 5000).decode(OneKeyRefreshTavernReq.class).star);
			assertTrue(game.waitFor(5000, "刷新成功"));
			assertTrue(game.waitFor(5000, "陆雪琪"));

			game.command("tap 120 393");
			assertTrue(game.waitFor(5000, "直接炼化"));
			game.command("tap 335 365");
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
			game.getServer().push(4853, 2402, null);
			assertTrue(game.waitFor(5000, "已达到招募上限，请先炼化再招募"));
		} finally {
			game.close();
		}
	}
}
