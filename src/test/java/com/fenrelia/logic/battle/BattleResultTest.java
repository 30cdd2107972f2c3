/*
 * Pushes battle answers from the server and checks the battle screen as they play. Three tests
 * answer a jungle fight (4951) built on Fights.battle: a long fight cut short by the skip button,
 * a hand-built run of every action type, and a lost fight's result with its replay and shortcuts.
 * A fourth pushes an arena answer (4551), then runs a sneak attack to check that its honour does
 * not carry over. act packs arguments in the big-endian layout that Fights.battle's actions use,
 * and waitMatch polls the screen dump with a regex.
 */
package com.fenrelia.logic.battle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.arena.model.packet.ArenaChallengeRsp;
import com.fenrelia.logic.battle.model.structure.BattleAction;
import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.monster.model.packet.JungleRes;
import com.fenrelia.logic.role.model.packet.RoleAttrChangedNty;
import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.stubs.start.Start;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A fight's actions as the player sees them play, and the result screen of a lost fight: no
 * spoils, the ways to grow stronger, and the replay.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleResultTest {
	@Test
	public void fromLevel15AFightIsSkippedToItsResult() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json");
		try {
			// The pushed attribute change sets key 59 to 15 for the player's role before the fight
			// begins.
			RoleAttrChangedNty up = new RoleAttrChangedNty();
			up.roleId = Fights.ROLE_ID;
			up.pairs = new RoleAttrPair[] { new RoleAttrPair() };
			up.pairs[0].key = 59;
			up.pairs[0].val = 15;
			game.getServer().push(60, up);
			game.command("tap 450 320");
			game.waitFor(2500, null);
			JungleRes res = new JungleRes();
			res.exp = 77;
			res.drop = new com.fenrelia.logic.monster.model.structure.MonsterDrop[0];
			res.result = Fights.battle(true);
			// Four hundred rounds of the player's attack, far longer to play than the wait for the
			// result, come before the wolf falls.
			BattleAction[] end = res.result.resultActions;
			// The array is the 1200 filler actions followed by the battle's own five, 1205 in all.
			res.result.resultActions = new BattleAction[1200 + end.length];
			for (int i = 0; i < 1200; i++) {
				BattleAction a = new BattleAction();
				a.actionIndex = i + 1;
				// By i % 3 each triple is type 5 with (1, 2), type 0 with (1, 2), then type 5 with
				// (1, 0): the move, act and move back of Fights.battle, 400 times over.
				a.actionType = i % 3 == 1 ? 0 : 5;
				a.argData = ByteBuffer.allocate(8).putInt(1).putInt(i % 3 == 2 ? 0 : 2).array();
				res.result.resultActions[i] = a;
			}
			for (int i = 0; i < end.length; i++) {
				// The battle's own actions are renumbered from 1201 so they follow the filler's 1
				// to 1200; both actions at index 3 become 1203.
				end[i].actionIndex += 1200;
				res.result.resultActions[1200 + i] = end[i];
			}
			game.getServer().push(4951, res);
			// The skip button must appear within 20 s, long before 1200 actions could play out,
			// and tapping it goes straight to the result dialog.
			assertTrue(game.waitFor(20000, "battle_anniu_tiaoguodonghua"));
			game.waitFor(500, null);
			game.command("tap 750 440");
			assertTrue(game.waitFor(5000, "BattleResultDialog"));
			assertTrue(Fights.screen.dump().contains("经验奖励"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aFightPlaysEveryKindOfAction() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json");
		try {
			game.command("tap 450 320");
			game.waitFor(2500, null);
			JungleRes res = new JungleRes();
			res.exp = 77;
			res.drop = new com.fenrelia.logic.monster.model.structure.MonsterDrop[0];
			BattleResult r = res.result = Fights.battle(true);
			// The talisman on 云中鹤 and the second buff on the wolf are set before any action, so
			// later checks can see the talisman leave during its attack and which buff the type-8
			// action removes.
			r.left.soldiers[0].talismanRes = new String[] { "zzbfb1001" };
			r.right.soldiers[0].buffRes = new String[] { "bcj9902" };
			// The kinds in the order a fight brings them: skill name, dark, move, act, effect,
			// critical, combo, bleed, counter, dodge, rage, buff on and off, talisman skill and
			// attack, light, bleed to death, die, move back.
			List<BattleAction> a = new ArrayList<BattleAction>();
			act(a, 1, 9, "破军");
			act(a, 1, 13, (byte) 1);
			act(a, 2, 5, 1, 2);
			act(a, 3, 0, 1, 2);
			act(a, 3, 1, 2, "tjn101101");
			act(a, 3, 2, 2, 300);
			act(a, 4, 10, 1, "zztjs100031");
			act(a, 4, 3, 2, 250);
			act(a, 5, 11, 2, "zztjs100211");
			act(a, 5, 4, 1);
			act(a, 6, 12, 1, 100);
			act(a, 6, 7, 2, "bcj9901");
			act(a, 7, 8, 2, "bcj9901");
			act(a, 8, 14, 1, "zzbfbm1001", "zzbfbm1008");
			act(a, 9, 15, 1, "tjn7001");
			act(a, 10, 13, (byte) 0);
			act(a, 11, 3, 2, 0);
			act(a, 11, 6, 2);
			act(a, 12, 5, 1, 0);
			r.resultActions = a.toArray(new BattleAction[0]);
			game.getServer().push(4951, res);

			assertTrue("skill name", game.waitFor(20000, "\"破军\""));
			// The type-13 action with byte 1 lays a mask over the whole 800x480 field.
			assertTrue("field darkened", Fights.screen.shows("XMask @0,0 800x480"));
			// 云中鹤 strikes 200 off 野狼's 500, then 50 more: the bar (80 wide) at three fifths, then
			// half; the digits (32 wide, 7 apart) in the hit's strip, then the critical burst's.
			assertTrue("effect", game.waitFor(5000, "tjn101101.jta"));
			// The bar's 80 pixels scale with hp out of 500: 300 left gives 80 × 300 / 500 = 48,
			// the 48x8 strip; 250 left later gives 40.
			assertTrue("critical", Fights.screen.shows("tjn100002.jta")
					&& Fights.screen.shows("48x8 {ResourceTexture: res/img00/battle_nr_xietiao"));
			// Each digit is 32 wide and the next starts 25 further on, so the two digits of 50
			// span 32 + 25 = 57 and the three of 200 span 32 + 2 × 25 = 82.
			assertTrue("bleed digits",
					waitMatch(game, "57x38\\s+XImage \\S+ 32x38 \\{ResourceTexture: res/img00/battle_piaozi_putong"));
			assertTrue(Fights.screen.shows("40x8 {ResourceTexture: res/img00/battle_nr_xietiao"));
			assertTrue("critical digits",
					waitMatch(game, "82x38\\s+XImage \\S+ 32x38 \\{ResourceTexture: res/img00/battle_piaozi_baoji"));
			assertTrue("shake", game.waitFor(5000, "Battlefield @-6,6"));
			assertTrue("combo title", game.waitFor(5000, "zztjs100031"));
			assertTrue("counter title", game.waitFor(5000, "zztjs100211"));
			assertTrue("dodge", game.waitFor(5000, "battle_nr_shanbi"));
			assertTrue("rage", game.waitFor(5000, "\"100%\""));
			assertTrue("rage full", Fights.screen.shows("battle_nuqizhi_faguang"));
			assertTrue("buff added", game.waitFor(5000, "bcj9901.jta"));
			assertTrue("talisman skill", game.waitFor(5000, "BattleTalismanSkill"));
			String skill = Fights.screen.dump();
			skill = skill.substring(skill.indexOf("BattleTalismanSkill"));
			assertTrue(skill.contains("zzbfb1001") && skill.contains("zzbfbm1008"));
			// The type-8 action took bcj9901 off the wolf; bcj9902, set at the start, must stay.
			assertTrue("buff removed", !Fights.screen.shows("bcj9901.jta") && Fights.screen.shows("bcj9902.jta"));
			assertTrue("talisman attack", game.waitFor(5000, "tjn7001.jta"));
			assertFalse("talisman away while it strikes", Fights.screen.shows("zzbfb1001"));
			assertTrue("wolf dies", game.waitFor(5000, "dgw100100.jta#0#6"));
			game.waitFor(100, null);
			// The byte-0 type-13 action has lifted the mask by now.
			assertFalse("field lit", Fights.screen.shows("XMask"));
			assertTrue(game.waitFor(5000, "BattleResultDialog"));
			assertFalse("wolf gone", Fights.screen.shows("dgw100100"));
		} finally {
			game.close();
		}
	}

	/** Plays frames until the screen matches, for up to 5 s. */
	private static boolean waitMatch(Start game, String regex) throws InterruptedException {
		// Up to 200 tries with 25 ms of frames between them gives about 5 s; the screen is checked
		// before the first wait, so a match already shown returns at once.
		Pattern p = Pattern.compile(regex);
		for (int i = 0; i < 200; i++) {
			if (p.matcher(Fights.screen.dump()).find()) {
				return true;
			}
			game.waitFor(25, null);
		}
		return false;
	}

	/** An action whose argData holds the given ints, bytes and strings. */
	private static void act(List<BattleAction> into, int index, int type, Object... args) {
		// Integers go in as 4 bytes, Bytes as one, and anything else is cast to String and written
		// as a 2-byte length then its UTF-8 bytes; another type throws ClassCastException, and
		// more than 200 bytes overflows the buffer.
		ByteBuffer b = ByteBuffer.allocate(200);
		for (Object o : args) {
			if (o instanceof Integer) {
				b.putInt((Integer) o);
			} else if (o instanceof Byte) {
				b.put((Byte) o);
			} else {
				byte[] s = ((String) o).getBytes(StandardCharsets.UTF_8);
				b.putShort((short) s.length).put(s);
			}
		}
		BattleAction a = new BattleAction();
		a.actionIndex = index;
		a.actionType = type;
		// Only the written bytes are kept: act(a, 1, 9, "破军") writes length 6 then six UTF-8
		// bytes, 8 bytes of argData.
		a.argData = Arrays.copyOf(b.array(), b.position());
		into.add(a);
	}

	@Test
	public void lostFightOffersTheWaysToGrowAndReplays() throws Exception {
		Start game = Fights.login(Start.DIR + "partner.json");
		try {
			game.command("tap 450 320");
			game.waitFor(2500, null);
			JungleRes res = new JungleRes();
			res.exp = 77;
			res.drop = new com.fenrelia.logic.monster.model.structure.MonsterDrop[0];
			// With false the wolf hits 云中鹤 and loserId is the player's role, so the dialog shows a
			// loss and no experience row.
			res.result = Fights.battle(false);
			game.getServer().push(4951, res);
			assertTrue(game.waitFor(20000, "BattleResultDialog"));
			// Level 5 opens three of the shortcuts.
			String dialog = Fights.screen.dump();
			assertTrue(dialog.contains("common_shibai") && dialog.contains("common_nr_zhuangbeitubiao_5")
					&& !dialog.contains("经验奖励"));

			// The replay button closes the dialog and plays the fight again until the dialog
			// returns.
			game.command("tap 324 374");
			assertTrue(game.waitGone(5000, "BattleResultDialog"));
			assertTrue(game.waitFor(20000, "BattleResultDialog"));

			// One of the shortcuts leaves the battle for the role view.
			game.command("tap 247 236");
			assertTrue(game.waitGone(5000, "BattleView"));
			assertTrue(Fights.screen.shows("RoleView"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aFightWithoutDropsShowsNoHonorOfTheLastOne() throws Exception {
		Start game = Fights.login(Start.DIR + "neighbor.json");
		try {
			ArenaChallengeRsp arena = new ArenaChallengeRsp();
			// Honour 15 is the only drop set, so "15" on the dialog comes from this answer.
			arena.dropHonor = 15;
			arena.dropItems = new com.fenrelia.logic.monster.model.structure.MonsterDrop[0];
			arena.result = Fights.battle(true);
			game.getServer().push(4551, arena);
			assertTrue(game.waitFor(20000, "BattleResultDialog"));
			assertTrue(Fights.screen.shows("\"15\""));
			game.command("tap 446 379");
			assertTrue(game.waitGone(5000, "BattleView"));

			// A sneak attack sets no drops of its own.
			Fights.closeNotices(game);
			game.command("tap 72 378");
			assertTrue(game.waitFor(5000, "青衫客"));
			game.command("tap 500 190");
			assertTrue(game.waitFor(20000, "BattleResultDialog"));
			// The sneak attack's result must not show the 15 left from the arena answer.
			assertFalse(Fights.screen.shows("\"15\""));
		} finally {
			game.close();
		}
	}
}
