package com.fenrelia.logic.cool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.cool.model.packet.CoolInfoRes;
import com.fenrelia.logic.cool.model.structure.CoolSlot;
import com.fenrelia.logic.cool.model.structure.CoolSlotGroup;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cooldown queue beside the role panel counts down the skill cooldown that the server starts;
 * the go-button of a row opens its function; its arrow lies clear of the left column's icons.
 */
@RunWith(RobolectricTestRunner.class)
public class CoolTest {
	@Test
	public void theQueueCountsDownTheSkillCooldown() throws Exception {
		Start game = Fights.login();
		try {
			CoolSlot slot = new CoolSlot();
			slot.slotId = 1;
			slot.coolTime = 90;
			slot.use = true;
			CoolSlotGroup group = new CoolSlotGroup();
			group.groupId = 100;
			group.gold = 2;
			group.slots = new CoolSlot[] { slot };
			CoolInfoRes res = new CoolInfoRes();
			res.groups = new CoolSlotGroup[] { group };
			game.getServer().push(451, res);
			// The arrow slides the queue out.
			game.command("tap 10 130");
			assertTrue(game.waitFor(5000, "00:01:"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theRecruitRowsGoButtonOpensTheTavern() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json", Start.DIR + "recruit.json");
		try {
			game.command("tap 10 130");
			game.waitFor(1000, null);
			game.command("tap 180 162");
			assertNotNull(game.getServer().awaitRequest(4801, 5000));
			assertTrue(game.waitFor(5000, "RecruitView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theArrowOpensTheQueueBesideAFullColumnOfIcons() throws Exception {
		// Functions 16, 17, 18, 30 and 35 fill the left column.
		Start game = Fights.login(Start.DIR + "helper2.json", Start.DIR + "neighbor.json",
				Start.DIR + "mexchange.json", Start.DIR + "target.json", Start.DIR + "boss.json");
		try {
			Fights.closeNotices(game);
			assertTrue(game.waitFor(5000, "zzgn35.png"));
			game.command("tap 10 130");
			assertTrue(game.waitFor(2000, "CdQueuePanel @0,110"));
			assertFalse(game.waitFor(100, "DailyActivityDlg"));
		} finally {
			game.close();
		}
	}
}
