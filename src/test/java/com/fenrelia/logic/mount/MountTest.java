/*
 * Each test opens the mount tab through openMountTab, which logs in with mount.json and taps until
 * the mount 白鹿 is listed. It then checks each action by the request it sends and the text that
 * follows. A request's gridId tells which mount is meant: the grade and degree views send 0 for
 * the ridden mount, and the mount picked by tapping (50,180) is grid 1. Screen dumps are searched
 * for quoted names, so counting "\"白鹿\"" counts the lists that show that mount.
 */
package com.fenrelia.logic.mount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.mount.model.MountMgr;
import com.fenrelia.logic.mount.model.packet.DelMountEquipReq;
import com.fenrelia.logic.mount.model.packet.EnterMountEquipDegreeReq;
import com.fenrelia.logic.mount.model.packet.EnterMountEquipGradeReq;
import com.fenrelia.logic.mount.model.packet.EnterMountEquipInfoRsp;
import com.fenrelia.logic.mount.model.packet.GetMountEquipDegreeReq;
import com.fenrelia.logic.mount.model.packet.GetMountEquipGradeReq;
import com.fenrelia.logic.mount.model.packet.RideOnMountEquipReq;
import com.fenrelia.logic.mount.model.structure.MountInstance;
import com.fenrelia.logic.mount.view.component.MountSelView;
import com.fenrelia.stubs.start.Start;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mount tab of the role window (mount.json raises the player to level 20 and answers the
 * tab's requests).
 */
@RunWith(RobolectricTestRunner.class)
public class MountTest {
	/**
	 * The tap at (738,410) opens a menu and the pause lets it show before the role window is
	 * entered. The tab at (420,22) must list 白鹿 before a test starts.
	 */
	private static Start openMountTab() throws Exception {
		Start game = Fights.login(Start.DIR + "mount.json");
		game.command("tap 738 410");
		game.waitFor(800, null);
		game.command("tap 760 365");
		assertTrue(game.waitFor(5000, "坐骑"));
		game.command("tap 420 22");
		assertTrue(game.waitFor(5000, "白鹿"));
		return game;
	}

	@Test
	public void theMountTabListsTheMountsRidesThePickedOneAndDismounts() throws Exception {
		Start game = openMountTab();
		try {
			// Opening the tab sends 11551 by itself, before the test taps anything.
			assertNotNull(game.getServer().awaitRequest(11551, 5000));

			game.command("tap 50 180");
			game.waitFor(300, null);
			game.command("tap 680 70");
			// Riding the picked mount sends gridId 1, and the button's hint then turns into the
			// dismount warning.
			assertEquals(1, game.getServer().awaitRequest(11553, 5000).decode(RideOnMountEquipReq.class).gridId);
			assertTrue(game.waitFor(5000, "卸下将会削减角色战力"));

			game.waitFor(300, null);
			game.command("tap 680 70"); // 卸下
			// Only the fact that 11555 was sent is checked, not its fields.
			assertNotNull(game.getServer().awaitRequest(11555, 5000));
			assertTrue(game.waitFor(5000, "骑上将可以提升角色战力"));
		} finally {
			game.close();
		}
	}

	@Test
	public void advanceRaisesTheRiddenMountsDegree() throws Exception {
		Start game = openMountTab();
		try {
			game.command("tap 675 249");
			// Entering the degree view sends gridId 0, the ridden mount.
			assertEquals(0, game.getServer().awaitRequest(11559, 5000).decode(EnterMountEquipDegreeReq.class).gridId);
			assertTrue(game.waitFor(5000, "MountDegreeView"));
			game.waitFor(500, null);
			game.command("tap 480 440"); // 升阶
			assertEquals(0, game.getServer().awaitRequest(11565, 5000).decode(GetMountEquipDegreeReq.class).gridId);
			assertTrue(game.waitFor(5000, "升阶成功"));
		} finally {
			game.close();
		}
	}

	@Test
	public void releaseFreesThePickedMountAfterTheConfirmation() throws Exception {
		Start game = openMountTab();
		try {
			game.command("tap 50 180");
			game.waitFor(300, null);
			game.command("tap 697 416"); // 放生
			assertTrue(game.waitFor(5000, "坐骑放生将不可找回，你确定"));
			game.command("tap 338 292"); // 确定
			assertEquals(1, game.getServer().awaitRequest(11569, 5000).decode(DelMountEquipReq.class).gridId);
			// The list refreshes after the server's answer, so this polls up to 200 times at 25 ms
			// each, about 5 s, until 白鹿 is gone. 赤焰驹, the other mount, must remain.
			for (int i = 0; i < 200 && Fights.screen.shows("白鹿"); i++) {
				game.waitFor(25, null);
			}
			assertFalse(Fights.screen.shows("白鹿"));
			assertTrue(Fights.screen.shows("赤焰驹"));
		} finally {
			game.close();
		}
	}

	@Test
	public void levelUpSendsTheRiddenMountAndTheProtectionSigns() throws Exception {
		Start game = openMountTab();
		try {
			game.command("tap 675 165");
			assertEquals(0, game.getServer().awaitRequest(11557, 5000).decode(EnterMountEquipGradeReq.class).gridId);
			assertTrue(game.waitFor(5000, "MountGradeView"));
			game.waitFor(500, null);
			// The count box starts at the three signs held: 减 twice, 加 once.
			game.command("tap 515 401");
			game.waitFor(300, null);
			game.command("tap 515 401");
			game.command("tap 615 401");
			game.command("tap 509 454");
			GetMountEquipGradeReq req = game.getServer().awaitRequest(11563, 5000).decode(GetMountEquipGradeReq.class);
			assertEquals(0, req.gridId);
			// Three held signs, minus two, plus one, gives 2, which must go out as proSignNum.
			assertEquals(2, req.proSignNum);
			assertTrue(game.waitFor(5000, "升级成功"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theMountListsShowEachMountOnce() throws Exception {
		Start game = openMountTab();
		try {
			// split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
			// exact number of quoted 白鹿 texts, even when one ends the dump.
			assertEquals(1, Fights.screen.dump().split("\"白鹿\"", -1).length - 1);
			game.command("tap 675 165");
			assertTrue(game.waitFor(5000, "MountGradeView"));
			game.waitFor(500, null);
			// The tab's list and the level-up view's list.
			assertEquals(2, Fights.screen.dump().split("\"白鹿\"", -1).length - 1);
		} finally {
			game.close();
		}
	}

	@Test
	public void theViceMountDialogListsEachMountThatIsNotRiddenOnce() throws Exception {
		Start game = openMountTab();
		try {
			MountInstance[] bag = GameModelMgr.get(MountMgr.class).getMountBag();
			// The Gson round trip makes a new object, so changing its gridId and name leaves
			// bag[1] as it was.
			MountInstance third = new Gson().fromJson(new Gson().toJson(bag[1]), MountInstance.class);
			third.gridId = 2;
			third.mountItem.name = "青鬃马";
			EnterMountEquipInfoRsp info = new EnterMountEquipInfoRsp();
			info.bagSize = 4;
			info.maxSize = 8;
			info.mountInst = new MountInstance[] { bag[0], bag[1], third };
			// The three-mount list is pushed as a 11552 answer, as if the server had sent it.
			game.getServer().push(11552, info);
			assertTrue(game.waitFor(5000, "青鬃马"));

			// As the merge view's 选择副宠 opens it.
			ServiceMgr.getRenderer().showDialog(MountSelView.class, true);
			assertTrue(game.waitFor(5000, "MountSelView"));
			// One of the three is ridden, so the other two must show 阶段1 exactly once each; any
			// other count means a mount is missing or listed twice.
			assertEquals(2, Fights.screen.dump().split("\"阶段1\"", -1).length - 1);
		} finally {
			game.close();
		}
	}
}
