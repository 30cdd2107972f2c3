/*
 * Drives the whole game through Start. Each test opens it with scripted replies from JSON files,
 * sends console commands such as taps, and types text. It then waits for given text or view names
 * to appear and decodes the requests the game sent. Every test closes the game in a finally block,
 * whether it passed or failed.
 */
package com.fenrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.login.model.packet.LoginAuthReq;
import com.fenrelia.logic.login.model.packet.LoginReq;
import com.fenrelia.logic.role.model.packet.CreateRoleReq;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start as a player goes through it: title, server, update, debug login, main screen; and
 * the ways out of the game.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
	@Test
	public void startReachesTheMainScreen() throws Exception {
		Start game = new Start();
		// With role.json the login ends on the main screen, while the next test's taken-name.json
		// ends on role creation.
		game.open(Start.DIR + "start.json", Start.DIR + "role.json");
		try {
			// The title shows the recommended server once the data and the server list are in.
			assertTrue(game.waitFor(20000, "青云一区"));
			game.command("tap 400 240");
			assertTrue(game.waitFor(60000, "DebugLoginView"));

			// The name typed here reaches the server as the auth request's userUUID, which is
			// checked below.
			game.command("tap 400 180");
			game.type("云游客");
			game.command("tap 400 270");
			assertTrue(game.waitFor(20000, "MainPanel"));
			assertTrue(game.waitFor(5000, "云中鹤"));

			// The auth request must carry the typed name, and the login request the role id 10001.
			LoginAuthReq auth = game.getServer().awaitRequest(3, 5000).decode(LoginAuthReq.class);
			assertEquals("云游客", auth.userUUID);
			assertEquals(10001, game.getServer().awaitRequest(4, 5000).decode(LoginReq.class).roleId);
		} finally {
			game.close();
		}
	}

	@Test
	public void aRoleNameIsRefusedWhenEmptyTooLongOrTaken() throws Exception {
		Start game = new Start();
		game.open(Start.DIR + "start.json", Start.DIR + "taken-name.json");
		try {
			assertTrue(game.waitFor(20000, "青云一区"));
			game.command("tap 400 240");
			assertTrue(game.waitFor(60000, "DebugLoginView"));
			game.command("tap 400 180");
			game.type("云游客");
			game.command("tap 400 270");
			assertTrue(game.waitFor(20000, "CreateRoleView"));
			// A waitFor with null text waits out the full time, so here 500 ms pass before the
			// next tap.
			game.waitFor(500, null);

			game.command("tap 401 457");
			game.type("");
			game.command("tap 656 460");
			assertTrue(game.waitFor(5000, "角色名不能为空"));
			game.waitFor(500, null);
			game.command("tap 401 457");
			game.type("云中鹤云中鹤");
			game.command("tap 656 460");
			assertTrue(game.waitFor(5000, "角色名不能超过五个字"));
			// Neither refused name sent a create request, because nothing arrives within 300 ms.
			assertEquals(null, game.getServer().awaitRequest(2, 300));

			game.waitFor(500, null);
			game.command("tap 401 457");
			game.type("云中鹤");
			game.command("tap 656 460");
			// Only the third name reaches the server. The scripted reply then brings the error,
			// and the creation view stays open.
			assertEquals("云中鹤", game.getServer().awaitRequest(2, 5000).decode(CreateRoleReq.class).roleName);
			assertTrue(game.waitFor(5000, "角色名已存在，请换另一个名字"));
			assertTrue(game.waitFor(100, "CreateRoleView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aDroppedLinkIsAlertedAndItsConfirmEndsTheGame() throws Exception {
		Start game = Fights.login();
		try {
			// The drop command cuts the link, and the disconnect alert must follow.
			game.command("drop");
			assertTrue(game.waitFor(5000, "与服务器断开连接"));
			// Tapped on the screen itself: the console's tap would also destroy the finished activity,
			// whose onDestroy ends the process.
			Fights.screen.tap(400, 292);
			game.waitFor(1000, null);
			// The renderer's context is the game's activity, so the confirm must have finished it.
			assertTrue(((Activity) ServiceMgr.getRenderer().getContext()).isFinishing());
		} finally {
			game.close();
		}
	}

	@Test
	public void theBackKeyAsksAndItsConfirmEndsTheGame() throws Exception {
		Start game = Fights.login();
		try {
			// The back command sends the back key, which asks before quitting.
			game.command("back");
			assertTrue(game.waitFor(5000, "确定要退出游戏吗？"));
			// Tapped on the screen itself, as above.
			Fights.screen.tap(338, 292);
			game.waitFor(1000, null);
			assertTrue(((Activity) ServiceMgr.getRenderer().getContext()).isFinishing());
		} finally {
			game.close();
		}
	}
}
