/*
 * Drives the roll platform of the player's caves through the client's UI against scripted server
 * answers. openPlatform logs in with the base scripts plus any extra ones, clicks through the
 * notice and the main menu into the caves and then the platform, and returns only once a partner
 * is picked and shown. Each test then taps a control, decodes the request the stub server received
 * to check its fields, and waits for the text the scripted answer puts on screen. Every test
 * closes the game in a finally block so that a failed assertion still shuts it down.
 */
package com.fenrelia.logic.call_officers_roll_platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.call_officers_roll_platform.model.packet.ExchangeExpReq;
import com.fenrelia.logic.item.model.packet.ItemContainerNty;
import com.fenrelia.logic.item.model.structure.ItemContainer;
import com.fenrelia.logic.partner.model.packet.SetPartnerActStateReq;
import com.fenrelia.logic.reincarnate.model.packet.PreReincarnateReq;
import com.fenrelia.logic.skill.model.packet.GetSkillsTipByRoleIdReq;
import com.fenrelia.logic.upgradestar.model.packet.RefinePartnerReq;
import com.fenrelia.stubs.start.Start;

import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The roll platform of the player's caves (caves.json opens the caves; call_officers_roll_platform.json
 * pushes 青衣's gear at login and answers 12311, 12313, 108, 12315 and 11302, and 12439 and 12441 with
 * the exp pool; inherit.json gives a second partner, reincarnate.json answers 12901).
 */
@RunWith(RobolectricTestRunner.class)
public class CallOfficersTest {
	/**
	 * Extra script paths go after the three base scripts, so the inherit test logs in with five
	 * scripts and the others with three.
	 */
	private static Start openPlatform(String... more) throws Exception {
		String[] scripts = { Start.DIR + "partner.json", Start.DIR + "caves.json",
				Start.DIR + "call_officers_roll_platform.json" };
		Start game = Fights.login(Stream.concat(Arrays.stream(scripts), Arrays.stream(more)).toArray(String[]::new));
		// Login first shows a notice, and the taps below need it on screen; if it never shows, the
		// assertion fails before any tap.
		assertTrue(game.waitFor(5000, "我知道了"));
		game.command("tap 400 360");
		game.command("tap 766 438");
		// A plain pause with no text to check, so the menu can open before the next tap.
		game.waitFor(800, null);
		game.command("tap 628 437");
		assertTrue(game.waitFor(5000, "我的洞府"));
		game.command("tap 280 450");
		// The platform's requests are answered in turn, so this text appearing means the platform
		// screen has loaded.
		assertTrue(game.waitFor(5000, "2/7"));
		// The exp pool answers the last of the platform's three requests.
		assertTrue(game.waitFor(5000, "2000000/1000万"));
		game.waitFor(500, null);
		// 青衣 is picked from the partners' strip.
		game.command("tap 283 378");
		// This text shows only after the partner tap takes effect, so each test starts with 青衣 (id
		// 20002) as the selected partner.
		assertTrue(game.waitFor(5000, "50/800"));
		return game;
	}

	@Test
	public void aDeployedPartnerIsSentToRest() throws Exception {
		Start game = openPlatform();
		try {
			game.command("tap 768 62");
			// The rest request names the selected partner, and act state 0 is what the test
			// expects for sending it to rest.
			SetPartnerActStateReq req = game.getServer().awaitRequest(108, 5000).decode(SetPartnerActStateReq.class);
			assertEquals(20002, req.partnerId);
			assertEquals(0, req.actState);
			assertTrue(game.waitFor(5000, "设置成功"));

			// A push with a status code and no body should make the client show its deploy-limit
			// message.
			game.getServer().push(158, 1915, null);
			assertTrue(game.waitFor(5000, "出征人数达到上限"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aPartnersSkillShowsItsTip() throws Exception {
		Start game = openPlatform();
		try {
			game.command("tap 270 219");
			// Both ids come from the tapped skill of the selected partner, and the tip text is
			// what the script answers.
			GetSkillsTipByRoleIdReq req = game.getServer().awaitRequest(12315, 5000).decode(GetSkillsTipByRoleIdReq.class);
			assertEquals(20002, req.partnerId);
			assertEquals(100031, req.skillId);
			assertTrue(game.waitFor(5000, "造成更强的法术伤害"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aPartnerIsRefinedOnlyWithoutGear() throws Exception {
		Start game = openPlatform();
		try {
			game.command("tap 750 190");
			// The login script gave 青衣 gear, so the first tap is refused on the client and no
			// refine request goes out.
			assertTrue(game.waitFor(5000, "请卸下装备后再炼化！"));

			// The server tells of the gear taken off.
			ItemContainerNty unequipped = new ItemContainerNty();
			unequipped.roleId = 20002;
			unequipped.type = 2;
			unequipped.capacity = 6;
			unequipped.container = new ItemContainer();
			game.getServer().push(262, unequipped);
			// Gives the push time to apply; without this pause the second tap could still see the
			// gear.
			game.waitFor(500, null);
			game.command("tap 750 190");
			assertTrue(game.waitFor(5000, "炼化英雄将无法召回，是否确定炼化该英雄？"));
			// This position is the confirm button of the two-button dialog; the same tap confirms
			// dialogs in the caves tests.
			game.command("tap 338 292");
			assertEquals(20002, game.getServer().awaitRequest(11302, 5000).decode(RefinePartnerReq.class).partnerId);
			assertTrue(game.waitFor(5000, "炼化成功"));
		} finally {
			game.close();
		}
	}

	@Test
	public void poolExpIsExchangedForPillsAndThePoolRefreshes() throws Exception {
		Start game = openPlatform();
		try {
			assertTrue(game.waitFor(5000, "2000000/1000万"));
			game.command("tap 104 256");
			assertTrue(game.waitFor(5000, "兑换大经验丹1个"));
			game.command("tap 400 254");
			// Index 2 is the exchange option that the tap at 104,256 chose; the script answers by
			// lowering the pool from 2000000 to 500000.
			assertEquals(2, game.getServer().awaitRequest(12441, 5000).decode(ExchangeExpReq.class).mIndex);
			assertTrue(game.waitFor(5000, "500000/1000万"));
		} finally {
			game.close();
		}
	}

	@Test
	public void inheritAndReincarnateOpenForThePickedPartner() throws Exception {
		Start game = openPlatform(Start.DIR + "inherit.json", Start.DIR + "reincarnate.json");
		try {
			game.command("tap 740 125");
			// Only the arrival of a 5600 request is checked; its body is not decoded.
			assertTrue(game.getServer().awaitRequest(5600, 5000) != null);
			assertTrue(game.waitFor(5000, "确认传承"));
			// A screen-dump line with a position, so this checks that 青衣 is drawn at that spot in
			// the inherit view, not only that the name appears somewhere.
			assertTrue(game.waitFor(5000, "@237,88 0x0 \"青衣\""));
			game.command("tap 743 49");
			game.waitFor(800, null);
			game.command("tap 740 259");
			// After leaving inherit, the reincarnate request must still carry the picked partner's
			// id.
			assertEquals(20002, game.getServer().awaitRequest(12901, 5000).decode(PreReincarnateReq.class).partnerId);
			assertTrue(game.waitFor(5000, "Lv30 2星铁牛 (满足)"));
		} finally {
			game.close();
		}
	}
}
