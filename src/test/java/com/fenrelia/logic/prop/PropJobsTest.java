package com.fenrelia.logic.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.item.model.packet.UseGoodsReq;
import com.fenrelia.logic.prop.model.packet.AddMountNty;
import com.fenrelia.stubs.start.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Items used from the bag (prop.json: 经验丹 x5 in cell 1, a gem in cell 3; partner.json: 青衣
 * deployed): on a partner, and a gem's use leading to the inlay tab, where it is shown in chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PropJobsTest {
	private Start game;

	private void openBag() throws Exception {
		game = Fights.login(Start.DIR + "partner.json", Start.DIR + "prop.json");
		game.waitFor(1000, null);
		game.command("tap 766 438");
		game.waitFor(500, null);
		game.command("tap 766 297");
		assertTrue(game.waitFor(5000, "整理背包"));
	}

	@After
	public void close() throws Exception {
		game.close();
	}

	@Test
	public void anItemIsUsedOnAPartner() throws Exception {
		openBag();
		game.command("tap 183 101");
		assertTrue(game.waitFor(5000, "拥有数量"));
		game.command("tap 398 354");
		assertTrue(game.waitFor(5000, "PropPartnerView"));
		game.command("tap 400 175");
		UseGoodsReq use = game.getServer().awaitRequest(208, 5000).decode(UseGoodsReq.class);
		assertEquals(20002, use.partnerId);
		assertEquals(1, use.cellId);
		assertEquals(1, use.num);
		assertTrue(game.waitFor(5000, "使用物品成功"));
	}

	/** A mount obtained is announced with its name and picture; a buff refused (109) says why. */
	@Test
	public void theMountAndBuffPushesSpeak() throws Exception {
		game = Fights.login();
		AddMountNty mount = new AddMountNty();
		mount.mountName = "赤焰驹";
		mount.color = 2;
		mount.mountIcon = "zztdj3001";
		game.getServer().push(5831, mount);
		assertTrue(game.waitFor(5000, "MountEndDialog"));
		assertTrue(game.waitFor(5000, "赤焰驹"));
		assertTrue(game.waitFor(5000, "zztdj3001"));

		game.getServer().push(5812, 109, null);
		assertTrue(game.waitFor(5000, "经验超出主角"));
	}

	@Test
	public void usingAGemOpensTheInlayTabWhereItIsShownInChat() throws Exception {
		openBag();
		game.command("tap 395 101");
		assertTrue(game.waitFor(5000, "PropView"));
		game.command("tap 470 355");
		assertTrue(game.waitFor(5000, "将宝石拖动至宝石槽进行镶嵌，拖出宝石槽取消镶嵌"));

		// The gem in the tab's bag, shown in chat.
		game.waitFor(800, null);
		game.command("tap 483 314");
		assertTrue(game.waitFor(5000, "展示"));
		game.waitFor(500, null);
		game.command("tap 321 355");
		ChatDataPacket shown = game.getServer().awaitRequest(2801, 5000).decode(ChatDataPacket.class);
		assertEquals(1, shown.messageType);
		assertEquals(3301, shown.items[0].itemId);
		assertTrue(game.waitFor(5000, "完成展示，请在聊天栏目中查看"));
	}
}
