package com.fenrelia.logic.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.main.model.packet.CloseFuncNtf;
import com.fenrelia.logic.main.model.packet.OpenFuncNtf;
import com.fenrelia.logic.role.model.packet.RoleAttrChangedNty;
import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.logic.setting.model.packet.SettingSetReq;
import com.fenrelia.stubs.start.Start;
import com.fenrelia.ui.SoundMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The main screen's HUD: the menu and the settings it opens (music, sounds, the server's options), a
 * newly opened function and a closed one, the money
 * the role panel shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPanelTest {
	@Test
	public void theMenuOpensTheSettingsThatTheServerKeeps() throws Exception {
		Start game = Fights.login();
		try {
			game.command("tap 760 430");
			assertTrue(game.waitFor(5000, "zzgn33"));
			// The buttons take taps once they have slid out.
			game.waitFor(1000, null);
			game.command("tap 494 437");
			assertTrue(game.waitFor(5000, "隐藏VIP标识"));
			game.waitFor(500, null);
			game.getServer().awaitRequest(0x321F, 0);
			// The music stops and starts again with its box; the sounds' box turns them off.
			assertTrue(music().isPlaying());
			game.command("tap 300 184");
			assertFalse(music().isPlaying());
			game.waitFor(500, null);
			game.command("tap 300 184");
			assertTrue(music().isPlaying());
			game.command("tap 460 184");
			assertFalse(SoundMgr.isSfxOn());
			// The box of 隐藏VIP标识 turns the server's option on; closing sends it.
			game.command("tap 300 268");
			game.command("tap 596 117");
			game.waitFor(500, null);
			SettingSetReq sent = game.getServer().awaitRequest(0x3221, 0).decode(SettingSetReq.class);
			assertTrue(sent.hideVip);
			assertFalse(sent.loginoutBroadcast);
		} finally {
			game.close();
		}
	}

	@Test
	public void anOpenedFunctionIsAnnouncedAndAClosedOneLeavesTheScreen() throws Exception {
		Start game = Fights.login();
		try {
			OpenFuncNtf open = new OpenFuncNtf();
			open.newFuncId = 9;
			game.getServer().push(7001, open);
			assertTrue(game.waitFor(5000, "恭喜您开启了"));
			assertTrue(game.waitFor(100, "\"竞技\""));
			assertTrue(game.waitFor(100, "挑战其他玩家，争夺排名"));
			// Each announcement is closed with "我知道了".
			while (game.waitFor(500, "NewFuncDialog")) {
				game.command("tap 400 360");
			}
			assertTrue(Fights.screen.shows("zzgn9.png"));
			CloseFuncNtf close = new CloseFuncNtf();
			close.funcId = 9;
			game.getServer().push(7003, close);
			assertTrue(game.waitGone(5000, "zzgn9.png"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theRolePanelShowsTheMoneyTheServerReports() throws Exception {
		Start game = Fights.login();
		try {
			RoleAttrPair copper = new RoleAttrPair();
			copper.key = 55;
			copper.val = 200000;
			RoleAttrChangedNty nty = new RoleAttrChangedNty();
			nty.roleId = Fights.ROLE_ID;
			nty.pairs = new RoleAttrPair[] { copper };
			game.getServer().push(60, nty);
			assertTrue(game.waitFor(5000, "20万"));
		} finally {
			game.close();
		}
	}

	/** The music player that the sound manager keeps. */
	private static MediaPlayer music() throws Exception {
		Field bgm = SoundMgr.class.getDeclaredField("_bgm");
		bgm.setAccessible(true);
		return (MediaPlayer) bgm.get(null);
	}
}
