package com.fenrelia.logic.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.activity.FuncIcons;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.chat.model.packet.ChatGetRolePakcet;
import com.fenrelia.logic.friend.model.AddFriendReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Friends from the main menu (function 2); friend.json answers the role list (2854), one add
 * (3001) and the recommendations (3070).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {
	@Test
	public void addingByNameListsTheNewFriendAndARefusalSaysWhy() throws Exception {
		Start game = Fights.login(Start.DIR + "friend.json");
		try {
			game.command("tap 766 438");
			game.waitFor(800, null);
			FuncIcons.tap(game, 2);
			assertEquals(6, game.getServer().awaitRequest(2854, 5000).decode(ChatGetRolePakcet.class).type);
			assertTrue(game.waitFor(5000, "青衣剑客"));

			game.command("tap 320 380");
			game.type("紫衣仙子");
			game.command("tap 410 386");
			assertEquals("紫衣仙子", game.getServer().awaitRequest(3001, 5000).decode(AddFriendReq.class).name);
			assertTrue(game.waitFor(5000, "成功添加 紫衣仙子 为好友"));
			assertTrue(game.waitFor(5000, "5200"));

			game.getServer().push(3051, 2801, null);
			assertTrue(game.waitFor(5000, "该玩家已经是您好友"));
		} finally {
			game.close();
		}
	}

	@Test
	public void oneClickRecommendsPlayersAndAddsThemAll() throws Exception {
		Start game = Fights.login(Start.DIR + "friend.json");
		try {
			game.command("tap 766 438");
			game.waitFor(800, null);
			FuncIcons.tap(game, 2);
			assertTrue(game.waitFor(5000, "一键征友"));
			game.command("tap 497 386");
			assertNotNull(game.getServer().awaitRequest(3070, 5000));
			assertTrue(game.waitFor(5000, "白衣书生"));
			game.waitFor(800, null);
			game.command("tap 561 386");
			assertNotNull(game.getServer().awaitRequest(3072, 5000));
		} finally {
			game.close();
		}
	}
}
