package com.fenrelia.logic.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.photo.model.packet.PhotoOneRoleIdPacket;
import com.fenrelia.logic.photo.model.packet.PhotoOwnerXianfuInfoResPacket;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's own xianfu, opened from the main screen's entry.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoXianfuTest {
	@Test
	public void theMainScreenEntryOpensTheOwnXianfu() throws Exception {
		Start game = Fights.login();
		try {
			PhotoOwnerXianfuInfoResPacket info = new PhotoOwnerXianfuInfoResPacket();
			info.isSelf = true;
			info.roleId = Fights.ROLE_ID;
			info.roleName = "云中鹤";
			info.level = 5;
			info.guildName = "";
			game.getServer().reply(11805, 11806, 0, info);

			game.command("tap 468 440");
			assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(11805, 3000)
					.decode(PhotoOneRoleIdPacket.class).roleId);
			assertTrue(game.waitFor(3000, "PhotoXianfuDialog"));
		} finally {
			game.close();
		}
	}
}
