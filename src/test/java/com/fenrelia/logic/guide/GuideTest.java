package com.fenrelia.logic.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.skill.model.packet.OnUpgradePacketReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The skill guide (guide.json gives 竹林除害 to accept; partner.json and skill.json fill the skill
 * window): each tap on the control that the arrow points at moves the arrow on.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	private static final Pattern ARROW = Pattern.compile("GuideArrowDialog[^{]*XImage @(\\d+),(\\d+) ");

	@Test
	public void acceptingTheMissionLeadsTheArrowToTheSkills() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "skill.json", Start.DIR + "guide.json");
		try {
			// 铁匠 at the village gate gives it: his card, the mission's button, a page of talk, 接受.
			assertTrue(game.waitFor(5000, "竹林除害(可接受)"));
			game.command("tap 150 300");
			assertTrue(game.waitFor(5000, "NpcView2"));
			game.command("tap 520 200");
			assertTrue(game.waitFor(5000, "NpcContextView2"));
			game.waitFor(500, null);
			game.command("tap 664 458");
			game.waitFor(500, null);
			game.command("tap 400 400");
			assertTrue(game.waitFor(5000, "接受"));
			game.command("tap 680 458");

			// The menu button, the skill icon in the menu, the partner tab, the upgrade button.
			assertTrue(arrowAt(game, 638, 418));
			game.command("tap 766 438");
			assertTrue(arrowAt(game, 640, 133));
			// The menu's buttons take taps once they have slid out.
			game.waitFor(800, null);
			game.command("tap 767 153");
			assertTrue(arrowAt(game, 110, 86));
			assertTrue(game.waitFor(5000, "青衣"));
			game.command("tap 58 106");
			assertTrue(arrowAt(game, 155, 320));
			// Leaving the window before the last step starts the guide over.
			game.command("tap 790 21");
			assertTrue(arrowAt(game, 638, 418));

			// Again to 青衣's skills, whose first one is upgraded; the arrow moves on to the close.
			game.command("tap 766 438");
			game.waitFor(800, null);
			game.command("tap 767 153");
			assertTrue(arrowAt(game, 110, 86));
			assertTrue(game.waitFor(5000, "青衣"));
			game.command("tap 58 106");
			assertTrue(game.waitFor(5000, "回春术"));
			assertTrue(arrowAt(game, 155, 320));
			game.command("tap 197 298");
			assertEquals(20002, game.getServer().awaitRequest(5602, 5000).decode(OnUpgradePacketReq.class).roleId);
			assertTrue(arrowAt(game, 668, 1));
		} finally {
			game.close();
		}
	}

	/** Waits for the guide's arrow at (x, y), give or take its 20 px bounce. */
	private static boolean arrowAt(Start game, int x, int y) throws Exception {
		for (int i = 0; i < 100; i++) {
			Matcher m = ARROW.matcher(Fights.screen.dump());
			if (m.find() && Math.abs(Integer.parseInt(m.group(1)) - x - 10) <= 10
					&& Math.abs(Integer.parseInt(m.group(2)) - y - 10) <= 10) {
				return true;
			}
			game.waitFor(50, null);
		}
		return false;
	}
}
