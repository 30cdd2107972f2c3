/*
 * Drives the guild battle screens against scripted server sessions. Each test logs in through
 * Fights.login with one or two JSON scripts, then taps the screen and pushes server packets. It
 * checks the text the client shows with waitFor and waitGone, and checks the requests it sends
 * with awaitRequest, decoding them where their fields matter. Every test closes its Start in a
 * finally block, so a failed assertion still ends the session. The round tests share two helpers:
 * side builds one guild's line-up, and openTheBattlefieldAsAMember makes the player a member of
 * guild 601 before the battlefield opens.
 */
package com.fenrelia.logic.guildBattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.guild.model.packet.OperationNty;
import com.fenrelia.logic.guildBattle.model.GuildBattleEvent;
import com.fenrelia.logic.guildBattle.model.packet.AddHeartenNty;
import com.fenrelia.logic.guildBattle.model.packet.AddHeartenReq;
import com.fenrelia.logic.guildBattle.model.packet.GB2Result;
import com.fenrelia.logic.guildBattle.model.packet.GBMainInfoRsp;
import com.fenrelia.logic.guildBattle.model.packet.GBSubMainInfoRsp;
import com.fenrelia.logic.guildBattle.model.packet.GiveBattleRewardPacket;
import com.fenrelia.logic.guildBattle.model.packet.RoleApplyNty;
import com.fenrelia.logic.guildBattle.model.packet.RoleLevelNty;
import com.fenrelia.logic.guildBattle.model.structure.GB2Action;
import com.fenrelia.logic.guildBattle.model.structure.GBRoleInfo;
import com.fenrelia.logic.guildBattle.model.structure.GBCountDownNty;
import com.fenrelia.logic.guildBattle.model.structure.GBGuildFightInfo;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleInfo;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleData;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleSolider;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The guild battle: its main-screen icons (guildBattle.json opens functions 43 and 44, sends a
 * running countdown and answers 11701, 11702, 11704, 11707 and 11787), the sign-up, the server's roster, hearten and
 * battlefield pushes (11785, 11783, 11784, 11789), a round that the server plays out (11758),
 * the rewards at its end (11786) and its report from the daily helper (helper2.json).
 */
@RunWith(RobolectricTestRunner.class)
public class GuildBattleTest {
	@Test
	public void theBattlefieldOpensAndAHeartenRaisesDefence() throws Exception {
		Start game = Fights.login(Start.DIR + "guildBattle.json");
		try {
			Fights.tapIcon(game, "res/img12/zzgn43.png");
			assertTrue(game.waitFor(5000, "GuildBattleView"));
			// The view is already up, so a short 100 ms wait is enough to find the script's first
			// fighter and his defence value.
			assertTrue(game.waitFor(100, "玄机子"));
			assertTrue(game.waitFor(100, "防御2"));

			// This tap only opens a confirmation; nothing is sent until the dialog's confirm
			// button is tapped.
			game.command("tap 66 349");
			assertTrue(game.waitFor(5000, "确认花费5000灵气"));
			game.command("tap 338 292");
			// The decoded request must carry heartenType 2, the type this button sends; the
			// defence shown then rises from 2 to 4.
			assertEquals(2, game.getServer().awaitRequest(11704, 5000).decode(AddHeartenReq.class).heartenType);
			assertTrue(game.waitFor(5000, "鼓舞成功，实力大增"));
			assertTrue(game.waitFor(100, "防御4"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theBattlefieldFollowsTheServersRosterHeartenAndMainInfoPushes() throws Exception {
		Start game = Fights.login(Start.DIR + "guildBattle.json");
		try {
			Fights.tapIcon(game, "res/img12/zzgn43.png");
			assertTrue(game.waitFor(5000, "GuildBattleView"));

			// With 紫霄宫's roster opened, 白眉叟 joins it, is heartened, and leaves again.
			game.waitFor(500, null);
			game.command("tap 770 119");
			game.waitFor(800, null);
			RoleApplyNty joins = new RoleApplyNty();
			// The push names guild 501, the roster opened by the tap above, so the new member's
			// row shows up there.
			joins.guildId = 501;
			joins.info = new GBRoleInfo();
			joins.info.roleId = 20002;
			joins.info.roleName = "白眉叟";
			joins.info.res = "djs110101";
			joins.info.attack = 50;
			joins.info.defend = 25;
			game.getServer().push(11785, joins);
			assertTrue(game.waitFor(5000, "白眉叟"));
			AddHeartenNty hearten = new AddHeartenNty();
			hearten.guildId = 501;
			hearten.roleId = 20002;
			hearten.attack = 77;
			hearten.defend = 39;
			game.getServer().push(11783, hearten);
			// 77 is the attack value the hearten push sets, so seeing it proves the row was
			// updated in place.
			assertTrue(game.waitFor(5000, "77"));
			RoleLevelNty leaves = new RoleLevelNty();
			leaves.guildId = 501;
			leaves.roleId = 20002;
			game.getServer().push(11784, leaves);
			// The pause gives the leave notice time to be handled before waitGone checks that the
			// row is gone.
			game.waitFor(1000, null);
			assertTrue(game.waitGone(5000, "白眉叟"));

			// The whole battlefield is sent again: 太乙门 now faces the player's guild.
			GBMainInfoRsp main = new GBMainInfoRsp();
			main.gbInfo = new GuildBattleInfo();
			main.gbInfo.leftGuildId = 601;
			main.gbInfo.leftGuildName = "青云盟";
			main.gbInfo.rightGuildId = 502;
			main.gbInfo.rightGuildName = "太乙门";
			main.gbInfo.mRank = 8;
			main.startCountDown = 300;
			game.getServer().push(11789, main);
			// The new right-hand guild's name replacing the old one shows that the whole main view
			// was rebuilt from the push.
			assertTrue(game.waitFor(5000, "太乙门"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theSignUpIconRegistersForTheBattle() throws Exception {
		Start game = Fights.login(Start.DIR + "guildBattle.json");
		try {
			Fights.tapIcon(game, "res/img12/zzgn44.png");
			// Tapping the icon alone sends 11701, with no confirmation step, and the server's
			// answer brings the success text.
			assertNotNull(game.getServer().awaitRequest(11701, 5000));
			assertTrue(game.waitFor(5000, "报名成功"));
		} finally {
			game.close();
		}
	}

	@Test
	public void beforeTheStartTheIconOnlyTellsTheTimeLeft() throws Exception {
		Start game = Fights.login(Start.DIR + "guildBattle.json");
		try {
			GBCountDownNty nty = new GBCountDownNty();
			nty.countDownType = 2;
			nty.countDownTime = 120;
			// The countdown is pushed before the icon is tapped, so the client already knows the
			// battle has not started.
			game.getServer().push(11780, nty);
			game.waitFor(300, null);
			Fights.tapIcon(game, "res/img12/zzgn43.png");
			assertTrue(game.waitFor(5000, "离仙盟站开始还有120秒开始"));
			// A null from awaitRequest within 300 ms proves that the icon sent no 11702 and only
			// showed the time left.
			assertNull(game.getServer().awaitRequest(11702, 300));
		} finally {
			game.close();
		}
	}

	@Test
	public void theReportFromTheHelperShowsTheRoundOfEight() throws Exception {
		// helper2.json supplies the helper's data, and guildBattle.json answers the report request
		// 11707.
		Start game = Fights.login(Start.DIR + "helper2.json", Start.DIR + "guildBattle.json");
		try {
			Fights.tapIcon(game, "res/img12/zzgn16.png");
			// The tabs fill once the helper's data (8251) is in; a tab tapped before stays empty.
			assertTrue(game.waitFor(5000, "组队斩兽"));
			// Switches the helper to the page that lists the guild battle report row.
			game.command("tap 239 22");
			assertTrue(game.waitFor(5000, "查看仙盟战战报"));
			game.waitFor(300, null);
			// Taps the report row's button, which sends 11707.
			game.command("tap 690 170");
			assertTrue(game.getServer().awaitRequest(11707, 5000) != null);
			assertTrue(game.waitFor(5000, "紫霄宫打败了碧游宫"));
			assertTrue(game.waitFor(100, "蓬莱岛晋级4强"));
			assertTrue(game.waitFor(100, "20:00"));
		} finally {
			game.close();
		}
	}

	/**
	 * Builds a single guild's side for a round with one soldier at full health (500 of 500 HP).
	 * Callers may swap mSoliders for a larger array, as the replay test does.
	 */
	private static GuildBattleData side(long guildId, String name, int id, long roleId, String roleName, String res) {
		GuildBattleData d = new GuildBattleData();
		d.guildId = guildId;
		d.guildName = name;
		GuildBattleSolider s = new GuildBattleSolider();
		s.mId = id;
		s.roleId = roleId;
		s.name = roleName;
		s.res = res;
		s.curHp = s.maxHp = 500;
		d.mSoliders = new GuildBattleSolider[] { s };
		return d;
	}

	@Test
	public void aLostRoundPlaysOutOpensTheReportAndTheRewardsAreClaimed() throws Exception {
		Start game = Fights.login(Start.DIR + "guildBattle.json");
		try {
			openTheBattlefieldAsAMember(game);

			// 玄机子 of 紫霄宫 beats the player's 云中鹤, and 青云盟 loses the round.
			GB2Result round = new GB2Result();
			// 601 is the player's guild, so this round is a loss and the client later shows the
			// guild_nr_shibai banner.
			round.loserGuildId = 601;
			round.left = side(501, "紫霄宫", 1, 20001, "玄机子", "djs110101");
			round.right = side(601, "青云盟", 2, 10001, "云中鹤", "djs110301");
			GB2Action duel = new GB2Action();
			duel.lRoleId = 20001;
			// The left fighter drops from 500 to 200 HP. loserId 10001 names the player's fighter
			// as the one who falls.
			duel.lBeginHp = duel.rBeginHp = 500;
			duel.lEndHp = 200;
			duel.rRoleId = 10001;
			duel.loserId = 10001;
			duel.winNum = 1;
			round.resultAction = new GB2Action[] { duel };
			game.getServer().push(11758, round);
			// Soldier views appear once the pushed round starts to play.
			assertTrue(game.waitFor(5000, "GBattleSoldier"));
			// The 30 s wait leaves room for the whole round's animation to finish.
			assertTrue(game.waitFor(30000, "guild_nr_shibai"));
			// The loss banner counts down, then the report is asked for.
			assertTrue(game.waitFor(15000, "GuildResultView"));
			assertTrue(game.getServer().awaitRequest(11707, 5000) != null);
			assertTrue(game.waitFor(5000, "紫霄宫打败了碧游宫"));

			// The battle over, the rewards are shown and claimed.
			GiveBattleRewardPacket reward = new GiveBattleRewardPacket();
			reward.mRound = 2;
			reward.mKillNum = 3;
			reward.mHor = 120;
			reward.mCopper = 5000;
			// The copper value, 5000, is the text the test waits for to know that the reward view
			// is up.
			reward.mGuildMoney = 800;
			game.getServer().push(11786, reward);
			assertTrue(game.waitFor(5000, "5000"));
			game.waitFor(500, null);
			// The claim button sends 11787, and the server's answer brings the claimed text.
			game.command("tap 407 345");
			assertTrue(game.getServer().awaitRequest(11787, 5000) != null);
			assertTrue(game.waitFor(5000, "领取奖励成功！！"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aFinalYetToBeFoughtLightsNoWinner() throws Exception {
		Start game = Fights.login(Start.DIR + "helper2.json", Start.DIR + "guildBattle.json");
		try {
			Fights.tapIcon(game, "res/img12/zzgn16.png");
			assertTrue(game.waitFor(5000, "组队斩兽"));
			game.command("tap 239 22");
			assertTrue(game.waitFor(5000, "查看仙盟战战报"));
			game.waitFor(300, null);
			game.command("tap 690 170");
			assertTrue(game.waitFor(5000, "紫霄宫打败了碧游宫"));

			// Only two guilds take part: their final is all the bracket, and it is not yet fought.
			GBGuildFightInfo last = new GBGuildFightInfo();
			// The final is the bracket's only entry: guildFightInfo is empty and guildRank holds
			// this single match.
			last.guildFightId = 3;
			last.leftGuildId = 501;
			last.leftGuildName = "紫霄宫";
			last.rightGuildId = 503;
			last.rightGuildName = "昆仑墟";
			last.rountNum = 2;
			GBSubMainInfoRsp bracket = new GBSubMainInfoRsp();
			bracket.mDate = "周日";
			bracket.mStartTime = "21:00";
			bracket.guildFightInfo = new GBGuildFightInfo[0];
			bracket.guildRank = new GBGuildFightInfo[] { last };
			// The pushed bracket redraws the report; its start time, 21:00, is the first thing
			// checked.
			game.getServer().push(11757, bracket);
			// A finalist's line is lit; the first match's left line and the
			// champion's line are not.
			String lit = " 60x60 {ResourceTexture: res/img01/common_guangxian_huang.png}";
			assertTrue(game.waitFor(5000, "21:00"));
			assertTrue(game.waitFor(100, "@280,145" + lit));
			assertFalse(game.waitFor(100, "@280,84" + lit));
			assertFalse(game.waitFor(100, "@425,227" + lit));
		} finally {
			game.close();
		}
	}

	@Test
	public void aReplayedRoundSendsTheFightersOutAndTheReserveInAgain() throws Exception {
		Start game = Fights.login(Start.DIR + "guildBattle.json");
		try {
			openTheBattlefieldAsAMember(game);

			// 青云盟 fields ten: the tenth waits off the field until 云中鹤 leaves his slot to
			// beat 玄机子.
			GB2Result round = new GB2Result();
			// This time the loser is guild 501, the opponent, so the player's side wins and
			// guild_nr_shengli is shown.
			round.loserGuildId = 501;
			round.left = side(501, "紫霄宫", 1, 20001, "玄机子", "djs110101");
			round.right = side(601, "青云盟", 2, 10001, "云中鹤", "djs110301");
			// Ten soldiers with mIds 2 to 11 and roleIds 10001 to 10010. Each one is the only
			// soldier of a side() result, and the first is 云中鹤.
			round.right.mSoliders = new GuildBattleSolider[10];
			for (int i = 0; i < 10; i++) {
				round.right.mSoliders[i] = side(601, "青云盟", 2 + i, 10001 + i, i == 0 ? "云中鹤" : "弟子" + i, "djs110301").mSoliders[0];
			}
			GB2Action duel = new GB2Action();
			duel.lRoleId = 20001;
			duel.lBeginHp = duel.rBeginHp = 500;
			duel.rEndHp = 200;
			duel.rRoleId = 10001;
			// loserId 20001 is the opponent's fighter, which fits the win checked below.
			duel.loserId = 20001;
			duel.winNum = 1;
			round.resultAction = new GB2Action[] { duel };
			game.getServer().push(11758, round);
			assertTrue(game.waitFor(30000, "guild_nr_shengli"));

			// Played again, 云中鹤 walks to the duel's spot and the tenth takes his slot, as the
			// first time.
			GuildBattleEvent.REPLAY.notifyObservers();
			// The two positions are checked right after the replay, so the soldiers must be placed
			// anew, not left where the first run ended.
			assertTrue(game.waitFor(3000, "GBattleSoldier @315,263"));
			assertTrue(game.waitFor(500, "GBattleSoldier @138,215"));
		} finally {
			game.close();
		}
	}

	/** The player's application to 青云盟 is approved, and the battlefield is opened. */
	private static void openTheBattlefieldAsAMember(Start game) throws Exception {
		// Pushing 3146 with guild 601 makes the player a member of 青云盟. It must come before the
		// icon tap so that the battlefield opens as a member's view.
		OperationNty joined = new OperationNty();
		joined.guildId = 601;
		joined.guildName = "青云盟";
		game.getServer().push(3146, joined);
		Fights.tapIcon(game, "res/img12/zzgn43.png");
		assertTrue(game.waitFor(5000, "GuildBattleView"));
	}
}
