package com.fenrelia.logic.role;

import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The role window, opened from the head on the main screen: the role and its deployed partner.
 */
@RunWith(RobolectricTestRunner.class)
public class RoleViewTest {
	@Test
	public void theHeadOpensTheRoleWindow() throws Exception {
		Start game = Fights.login();
		try {
			game.command("tap 40 40");
			assertTrue(game.waitFor(5000, "声望：50"));
			assertTrue(game.waitFor(5000, "青鸾"));
		} finally {
			game.close();
		}
	}
}
