package com.fenrelia.logic.equip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.cloth.model.EquipPullOffReq;
import com.fenrelia.logic.equip.model.packet.EquipDecomReq;
import com.fenrelia.logic.equip.model.packet.EquipDecomTipRes;
import com.fenrelia.logic.equip.model.packet.EquipInsertStoneReq;
import com.fenrelia.logic.equip.model.packet.EquipMergerPurViewReq;
import com.fenrelia.logic.equip.model.packet.EquipPreTransReq;
import com.fenrelia.logic.equip.model.packet.EquipPreUpStarReq;
import com.fenrelia.logic.equip.model.packet.EquipPreUpgradeReq;
import com.fenrelia.logic.equip.model.packet.EquipStoneMergeReq;
import com.fenrelia.logic.equip.model.packet.EquipTransReq;
import com.fenrelia.logic.equip.model.packet.EquipUpStarReq;
import com.fenrelia.logic.equip.model.packet.EquipUpgradeReq;
import com.fenrelia.stubs.start.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The equipment window from the main menu, one tab a job: worn gear strengthened, a gem inlaid,
 * gems fused, a strengthening transferred, gear decomposed, worn gear upgraded and taken off.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipJobsTest {
	private Start game;

	/** Logs in with the sword worn and a +3 sword and three gems in the bag, and opens a tab. */
	private void openTab(String tab, int x, String shown) throws Exception {
		game = Fights.login(Start.DIR + "partner.json", Start.DIR + "equip.json");
		game.waitFor(1000, null);
		game.command("tap 766 438");
		game.waitFor(500, null);
		game.command("tap 766 225");
		assertTrue(game.waitFor(5000, tab));
		game.command("tap " + x + " 22");
		assertTrue(game.waitFor(5000, shown));
	}

	@After
	public void close() throws Exception {
		game.close();
	}

	@Test
	public void wornGearIsStrengthened() throws Exception {
		openTab("强化", 147, "普通强化");
		// The sword worn in the weapon slot, then 强化 in its tips.
		game.command("tap 158 314");
		assertTrue(game.waitFor(5000, "EquipTipsView"));
		game.command("tap 455 402");
		EquipPreUpStarReq preview = game.getServer().awaitRequest(2709, 5000).decode(EquipPreUpStarReq.class);
		assertEquals(10001, preview.partnerId);
		assertEquals(0, preview.cellId);
		assertTrue(game.waitFor(5000, "成功率90%"));

		game.command("tap 713 432");
		EquipUpStarReq up = game.getServer().awaitRequest(2704, 5000).decode(EquipUpStarReq.class);
		assertEquals(10001, up.partnerId);
		assertEquals(0, up.cellId);
		assertEquals(2, up.type);
		assertEquals(0, up.isForce);
		assertTrue(game.waitFor(5000, "强化成功"));

		// The strengthened sword keeps its empty holes: a gem goes in.
		inlayAGemInTheWornSword();
	}

	/** The 镶嵌 tab, where the worn sword takes the gem. */
	private void inlayAGemInTheWornSword() throws Exception {
		game.command("tap 239 22");
		game.waitFor(1000, null);
		pickTheWornSwordAndTheGem();
		assertTrue(game.waitFor(5000, "镶嵌成功"));
	}

	/** The worn sword picked by 镶嵌 in its tips, then the gem of bag cell 1 by 镶嵌 in its own. */
	private void pickTheWornSwordAndTheGem() throws Exception {
		game.command("tap 158 314");
		assertTrue(game.waitFor(5000, "EquipTipsView"));
		game.command("tap 455 402");
		game.waitFor(1000, null);
		game.command("tap 483 314");
		assertTrue(game.waitFor(5000, "PropView"));
		game.command("tap 470 355");
	}

	@Test
	public void aGemIsInlaidInTheFirstEmptyHole() throws Exception {
		openTab("镶嵌", 239, "将宝石拖动至宝石槽进行镶嵌，拖出宝石槽取消镶嵌");
		pickTheWornSwordAndTheGem();
		EquipInsertStoneReq insert = game.getServer().awaitRequest(2706, 5000).decode(EquipInsertStoneReq.class);
		assertEquals(10001, insert.roleId);
		assertEquals(2, insert.containType);
		assertEquals(0, insert.cellId);
		assertArrayEquals(new short[] { 1, -1 }, insert.bagCellIds);
		assertTrue(game.waitFor(5000, "镶嵌成功"));
		// The sword's tips with the gem lie on the screen and close with their close button.
		game.command("tap 158 314");
		assertTrue(game.waitFor(5000, "EquipTipsView @264,47 272x386"));
		game.command("tap 515 78");
		assertTrue(game.waitGone(5000, "EquipTipsView"));
	}

	@Test
	public void gemsAreFused() throws Exception {
		openTab("合成", 331, "同样的装备合成获得高品质的装备");
		// The three gems of bag cell 1 fill three seats; the server tells the rate.
		game.command("tap 158 105");
		assertTrue(game.waitFor(5000, "PropView"));
		game.command("tap 470 355");
		EquipMergerPurViewReq preview = game.getServer().awaitRequest(2717, 5000)
				.decode(EquipMergerPurViewReq.class);
		assertEquals(3301, preview.itemId);
		assertEquals(3, preview.itemNum);
		assertTrue(game.waitFor(5000, "成功率：60%"));

		game.command("tap 599 443");
		EquipStoneMergeReq merge = game.getServer().awaitRequest(2708, 5000).decode(EquipStoneMergeReq.class);
		assertArrayEquals(new short[] { 1, 1, 1 }, merge.stoneCellId);
		assertTrue(game.waitFor(5000, "合成成功"));
	}

	@Test
	public void theStrengtheningOfABagSwordGoesToTheWornOne() throws Exception {
		openTab("强化转移", 423, "强化等级");
		game.command("drag 483 314 509 90");
		game.waitFor(1000, null);
		game.command("drag 158 314 690 90");
		EquipPreTransReq preview = game.getServer().awaitRequest(2770, 5000).decode(EquipPreTransReq.class);
		assertEquals(0, preview.sourceViewType);
		assertEquals(2, preview.desViewType);
		assertTrue(game.waitFor(5000, "0+ 3"));

		game.command("tap 604 249");
		EquipTransReq trans = game.getServer().awaitRequest(2768, 5000).decode(EquipTransReq.class);
		assertEquals(10001, trans.sourcePartnerId);
		assertEquals(0, trans.sourceViewType);
		assertEquals(0, trans.sourceGridId);
		assertEquals(10001, trans.desPartnerId);
		assertEquals(2, trans.desViewType);
		assertEquals(0, trans.desGridId);
		assertTrue(game.waitFor(5000, "强化转移成功"));
		assertTrue(game.waitFor(5000, "3+ 0"));
		// The worn sword shows its +3 in the weapon slot.
		assertTrue(game.waitFor(5000, "XNumber @169,280"));
	}

	@Test
	public void bagGearIsDecomposed() throws Exception {
		openTab("分解", 607, "拖入要分解的装备到该区域");
		game.command("tap 528 459");
		game.getServer().awaitRequest(2720, 5000);
		// 本次分解获得 5
		assertTrue(game.waitFor(5000, "\"5\""));
		game.command("tap 700 459");
		assertTrue(game.waitFor(5000, "确认分解1件装备？"));
		game.command("tap 338 292");
		assertArrayEquals(new short[] { 0 },
				game.getServer().awaitRequest(2721, 5000).decode(EquipDecomReq.class).cellIds);
		assertTrue(game.waitFor(5000, "分解成功"));
	}

	@Test
	public void wornGearIsUpgraded() throws Exception {
		openTab("升级", 699, "拖拽放入待升级装备，装备升级可提升装备10级");
		game.command("drag 158 314 600 250");
		EquipPreUpgradeReq preview = game.getServer().awaitRequest(2718, 5000).decode(EquipPreUpgradeReq.class);
		assertEquals(10001, preview.partnerId);
		assertEquals(0, preview.cellId);
		assertEquals(2, preview.type);
		// 需求碎片 4
		assertTrue(game.waitFor(5000, "\"4\""));

		game.command("tap 720 277");
		EquipUpgradeReq up = game.getServer().awaitRequest(2719, 5000).decode(EquipUpgradeReq.class);
		assertEquals(10001, up.partnerId);
		assertEquals(0, up.cellId);
		assertEquals(2, up.type);
		assertTrue(game.waitFor(5000, "升级成功"));
		inlayAGemInTheWornSword();
	}

	@Test
	public void wornGearIsTakenOff() throws Exception {
		openTab("换装", 515, "培养");
		game.command("tap 156 313");
		assertTrue(game.waitFor(5000, "卸下"));
		game.command("tap 455 402");
		EquipPullOffReq off = game.getServer().awaitRequest(2702, 5000).decode(EquipPullOffReq.class);
		assertEquals(10001, off.partnerId);
		assertEquals(0, off.packetId);
		assertEquals(-1, off.cellId);
		assertTrue(game.waitFor(5000, "卸下装备"));
	}

	/** Six of the eight decomposition slots filled: one-key add still puts the sword in. */
	@Test
	public void oneKeyAddFillsTheLastFreeSlots() throws Exception {
		openTab("分解", 607, "拖入要分解的装备到该区域");
		for (short cell = 1; cell <= 6; cell++) {
			EquipDecomTipRes slot = new EquipDecomTipRes();
			slot.cellId = cell;
			game.getServer().push(2770, slot);
		}
		game.waitFor(1000, null);
		game.command("tap 528 459");
		assertNotNull(game.getServer().awaitRequest(2720, 5000));
	}
}
