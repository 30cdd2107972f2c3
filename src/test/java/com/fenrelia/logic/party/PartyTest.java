/*
 * Tests the monster hunt, opened through open. open logs in with the helper2 and party data, taps
 * the daily helper's icon and its 组队斩兽 row, and waits for the cage monster 玄冰熊. Each test taps a
 * control, decodes the request the server gets to check its fields, and waits for the text the
 * answer brings. The leader test also pushes a 12320 party update and moves the Robolectric clock
 * forward. It polls the screen dump where a change shows only after the answer.
 */
package com.fenrelia.logic.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.logic.party.model.packet.ChangeSlotsReq;
import com.fenrelia.logic.party.model.packet.CreatePartyReq;
import com.fenrelia.logic.party.model.packet.DisbandReq;
import com.fenrelia.logic.party.model.packet.JoinPartyReq;
import com.fenrelia.logic.party.model.packet.Party;
import com.fenrelia.logic.party.model.packet.PartyFightReq;
import com.fenrelia.logic.party.model.packet.PartyRefreshReq;
import com.fenrelia.logic.party.model.packet.RemoveReq;
import com.fenrelia.logic.party.model.structure.PartyMember;
import com.fenrelia.stubs.start.Start;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The monster hunt, reached from the daily helper's 组队斩兽 row (helper2.json and party.json:
 * 12367 opens it with the config and the player's cages and bag; 12319, 12347, 12331, 12361,
 * 12363, 12365, 12333, 12329, 12359 and the fight, 12335, are answered).
 */
@RunWith(RobolectricTestRunner.class)
public class PartyTest {
	private static Start open() throws Exception {
		Start game = Fights.login(Start.DIR + "helper2.json", Start.DIR + "party.json");
		Fights.tapIcon(game, "res/img12/zzgn16.png");
		assertTrue(game.waitFor(5000, "组队斩兽"));
		game.waitFor(300, null);
		game.command("tap 690 170");
		assertTrue(game.waitFor(5000, "玄冰熊"));
		return game;
	}

	@Test
	public void killingACagedMonsterOpensATeamThatFights() throws Exception {
		Start game = open();
		try {
			game.command("tap 99 312");
			CreatePartyReq req = game.getServer().awaitRequest(12319, 5000).decode(CreatePartyReq.class);
			// Killing the first cage's monster creates a team for raid 301 from slot index 0,
			// named after the player's role.
			assertEquals(301, req.raids_id_);
			assertEquals(0, req.slots_index_);
			assertTrue(game.waitFor(5000, "云中鹤的队伍"));
			// 100 ms is enough here, since the team's name is already showing by this point.
			assertTrue(game.waitFor(100, "赤焰狼Lv5"));

			game.command("tap 623 390");
			// The fight is started with the leader's own role id.
			assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(12335, 5000).decode(PartyFightReq.class).mRoleId);
			assertTrue(game.waitFor(5000, "BattleView"));
			assertTrue(game.waitFor(15000, "PartyResultDialog"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theHallListsOpenTeamsAndSaysWhenOneIsFull() throws Exception {
		Start game = open();
		try {
			game.command("tap 40 127");
			assertTrue(game.waitFor(5000, "白石的队伍"));
			game.command("tap 165 230");
			// The hall's team belonging to 白石 is party 72, which the answer reports as full.
			assertEquals(72, game.getServer().awaitRequest(12331, 5000).decode(JoinPartyReq.class).mPartyId);
			assertTrue(game.waitFor(5000, "当前队伍已满"));
		} finally {
			game.close();
		}
	}

	@Test
	public void refiningTheBagShowsWhatItGave() throws Exception {
		Start game = open();
		try {
			game.command("tap 730 419");
			assertTrue(game.waitFor(5000, "是否炼化背包中的兽元"));
			game.command("tap 338 292");
			// Only the arrival of 12363 is checked; the items it gave and the 1500 show after it.
			assertTrue(game.getServer().awaitRequest(12363, 5000) != null);
			assertTrue(game.waitFor(5000, "法宝碎片"));
			assertTrue(game.waitFor(5000, "1500"));
		} finally {
			game.close();
		}
	}

	@Test
	public void refreshingAllCagesBringsNewMonstersAndALockedCageOpens() throws Exception {
		Start game = open();
		try {
			game.command("tap 504 29");
			assertTrue(game.waitFor(5000, "确认花费20元宝刷新全部"));
			game.command("tap 338 292");
			// Refreshing all cages sends type_ 0.
			assertEquals(0, game.getServer().awaitRequest(12361, 5000).decode(PartyRefreshReq.class).type_);
			assertTrue(game.waitFor(5000, "白泽"));
			assertTrue(game.waitFor(5000, "tjn303102"));
			// A false result from the 100 ms wait shows that 玄冰熊 no longer appears.
			assertFalse(game.waitFor(100, "玄冰熊"));

			// The locked fourth cage is opened for gold and holds a monster too.
			game.command("tap 531 301");
			assertTrue(game.waitFor(5000, "确认花费200元宝开启该槽位"));
			game.command("tap 338 292");
			assertTrue(game.getServer().awaitRequest(12359, 5000) != null);
			assertTrue(game.waitFor(5000, "雷角犀"));
			// No 开启 label is left once the cage is open.
			assertFalse(game.waitFor(100, "\"开启\""));
		} finally {
			game.close();
		}
	}

	@Test
	public void theLeaderInvitesInChatKicksAMemberOutMovesAndDisbandsTheTeam() throws Exception {
		Start game = open();
		try {
			game.command("tap 99 312");
			assertTrue(game.waitFor(5000, "云中鹤的队伍"));
			// 白石 joins the team, at the second place.
			Party party = new Party();
			party.id_ = 71;
			party.leader_ = Fights.ROLE_ID;
			party.leader_name_ = "云中鹤";
			party.raids_name_ = "赤焰狼";
			PartyMember leader = new PartyMember(), joined = new PartyMember();
			leader.role_id_ = Fights.ROLE_ID;
			leader.type_id_ = 1103;
			leader.role_name_ = "云中鹤";
			// The leader sits at slot 4 and 白石 at slot 1, which matches the later move from grid
			// 4.
			leader.slot_index_ = 4;
			joined.role_id_ = 20003;
			joined.type_id_ = 1101;
			joined.role_name_ = "白石";
			joined.slot_index_ = 1;
			party.members_ = new PartyMember[] { leader, joined };
			game.getServer().push(12320, party);
			assertTrue(game.waitFor(5000, "白石"));

			// The leader invites in the team's channel; a phone up for over a minute lets the first
			// invitation go, and a second within the minute is refused.
			ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
			game.command("tap 583 349");
			ChatDataPacket invite = game.getServer().awaitRequest(2801, 5000).decode(ChatDataPacket.class);
			// The invite is a type 4 chat message to team 71, the id pushed above, and it names
			// the raid.
			assertEquals(4, invite.messageType);
			assertEquals(71, invite.teamId);
			assertTrue(invite.msgContent.contains("赤焰狼 Lv"));
			game.waitFor(300, null);
			game.command("tap 583 349");
			assertTrue(game.waitFor(5000, "您操作太频繁了"));

			game.command("tap 470 225");
			// Removing the member sends 白石's role id, 20003.
			assertEquals(20003, game.getServer().awaitRequest(12365, 5000).decode(RemoveReq.class).mRoleId);
			// The name goes away only after the answer, so this polls up to 50 times at 100 ms
			// each, about 5 s.
			for (int i = 0; i < 50 && Fights.screen.shows("白石"); i++) {
				game.waitFor(100, null);
			}
			assertFalse(Fights.screen.shows("白石"));

			// The leader moves from the middle to the front row.
			game.command("drag 313 251 313 151");
			ChangeSlotsReq move = game.getServer().awaitRequest(12333, 5000).decode(ChangeSlotsReq.class);
			// Dragging from the middle to the front row moves grid 4 to grid 3.
			assertEquals(4, move.mFromGridId);
			assertEquals(3, move.mDestGridId);
			// The dump is matched with position and size, so this checks that the leader's label
			// now sits at (277,191).
			for (int i = 0; i < 50 && !Fights.screen.dump().contains("@277,191 71x16 \"Lv 5 云中鹤\""); i++) {
				game.waitFor(100, null);
			}
			assertTrue(Fights.screen.dump().contains("@277,191 71x16 \"Lv 5 云中鹤\""));

			game.command("tap 538 390");
			assertTrue(game.waitFor(5000, "是否解散队伍？"));
			game.command("tap 338 292");
			// Disbanding is sent with the leader's id.
			assertEquals(Fights.ROLE_ID, game.getServer().awaitRequest(12329, 5000).decode(DisbandReq.class).mRoleId);
			// The team's dialog closes on the server's notice (12330).
			assertTrue(game.waitGone(5000, "PartyMemberDialog"));
			// PartyView stays on screen behind the closed dialog.
			assertTrue(Fights.screen.shows("PartyView"));
		} finally {
			game.close();
		}
	}
}
