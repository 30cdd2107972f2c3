package com.fenrelia.logic.battle;

import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.model.structure.BattleAction;
import com.fenrelia.logic.battle.model.structure.BattleData;
import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.battle.model.structure.BattleSoldierInfo;
import com.fenrelia.stubs.device.FrameDriver;
import com.fenrelia.stubs.start.Start;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The game opened on the main screen, and the battles that the server stand-in sends.
 */
public class Fights {
	public static final long ROLE_ID = 10001;
	/** The screen of the game that login opened last. */
	public static FrameDriver screen;

	/** Opens the game with the given scripts besides start.json and role.json, and logs in. */
	public static Start login(String... scripts) throws Exception {
		String[] all = new String[scripts.length + 2];
		all[0] = Start.DIR + "start.json";
		all[1] = Start.DIR + "role.json";
		System.arraycopy(scripts, 0, all, 2, scripts.length);
		Start game = new Start();
		screen = game.open(all);
		assertTrue(game.waitFor(20000, "青云一区"));
		game.command("tap 400 240");
		assertTrue(game.waitFor(60000, "DebugLoginView"));
		game.command("tap 400 180");
		game.type("云游客");
		game.command("tap 400 270");
		assertTrue(game.waitFor(20000, "MainPanel"));
		return game;
	}

	/** Taps the main screen's icon of the given image, as a player opens a function. */
	public static void tapIcon(Start game, String image) throws Exception {
		closeNotices(game);
		Matcher m = Pattern.compile("@(-?\\d+),(-?\\d+) (\\d+)x(\\d+) \\{ResourceTexture: [^}]*" + image)
				.matcher(screen.dump());
		assertTrue(m.find());
		game.command("tap " + (Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(3)) / 2) + " "
				+ (Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(4)) / 2));
	}

	/** A function that opens at login is announced first; each notice goes on its 我知道了. */
	public static void closeNotices(Start game) throws Exception {
		game.waitFor(3000, "我知道了");
		for (int k = 0, n; k < 10 && (n = notices()) > 0; k++) {
			game.command("tap 400 360");
			for (int i = 0; i < 200 && notices() == n; i++) {
				game.waitFor(25, null);
			}
		}
	}

	private static int notices() {
		return screen.dump().split("NewFuncDialog", -1).length - 1;
	}

	/**
	 * The player's 云中鹤 (soldier 1) against a wolf (soldier 2): the loser's side is hit until
	 * it dies.
	 */
	public static BattleResult battle(boolean win) {
		BattleResult r = new BattleResult();
		r.loserId = win ? 0 : ROLE_ID;
		r.left = side("云中鹤", soldier(1, "云中鹤", "djs110301"));
		r.right = side("野狼", soldier(2, "野狼", "dgw100100"));
		int hitter = win ? 1 : 2, loser = win ? 2 : 1;
		r.resultActions = new BattleAction[] {
			action(1, 5, ints(hitter, loser)), action(2, 0, ints(hitter, 2)), action(3, 3, ints(loser, 0)),
			action(3, 6, ints(loser)), action(4, 5, ints(hitter, 0)) };
		return r;
	}

	private static BattleData side(String name, BattleSoldierInfo s) {
		BattleData d = new BattleData();
		d.roleName = name;
		d.level = 5;
		d.totalForce = 356;
		d.rage = 0;
		d.soldiers = new BattleSoldierInfo[] { s };
		return d;
	}

	private static BattleSoldierInfo soldier(int id, String name, String avatar) {
		BattleSoldierInfo s = new BattleSoldierInfo();
		s.id = id;
		s.name = name;
		s.curHp = s.maxHp = 500;
		s.row = 1;
		s.avatarRes = new String[] { avatar };
		s.buffRes = new String[0];
		s.talismanRes = new String[0];
		return s;
	}

	private static BattleAction action(int index, int type, byte[] arg) {
		BattleAction a = new BattleAction();
		a.actionIndex = index;
		a.actionType = type;
		a.argData = arg;
		return a;
	}

	private static byte[] ints(int... v) {
		ByteBuffer b = ByteBuffer.allocate(v.length * 4);
		for (int i : v) {
			b.putInt(i);
		}
		return b.array();
	}
}
