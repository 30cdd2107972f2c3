package com.fenrelia.logic.kinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.kinggame.model.packet.DispatchBoostReq;
import com.fenrelia.logic.kinggame.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.SelfBattleResult;
import com.fenrelia.logic.kinggame.model.packet.StateInitInfo;
import com.fenrelia.logic.kinggame.model.structure.EnrollWaitInitItem;
import com.fenrelia.logic.kinggame.model.structure.EnrollWaitItem;
import com.fenrelia.logic.kinggame.model.structure.GameResBrief;
import com.fenrelia.logic.kinggame.model.structure.KingReplyRequestInfo;
import com.fenrelia.logic.kinggame.model.structure.PresentGoldItem;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardSucessInfo;
import com.fenrelia.logic.kinggame.model.structure.StateTypeSelected;
import com.fenrelia.logic.kinggame.model.structure.TechInfoPresent;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The state menu (function 40) of a player without a camp: choose a camp, reach the tournament and
 * enroll (kinggame.json answers 12740, 12717, 12607 and 12701); the court of a player in a camp
 * (kinggame-state.json answers 12740 with camp 2, the court's data, the donations, the salary, a
 * request to the king, the claim, the king's grant and reply, a visit and the past kings).
 */
@RunWith(RobolectricTestRunner.class)
public class KingGameTest {
	@Test
	public void campChoiceLeadsToTheTournamentWhoseResultsShowAndEnrollmentIsConfirmed() throws Exception {
		Start game = Fights.login(Start.DIR + "kinggame.json");
		try {
			openTheKingGame(game);
			assertTrue(game.waitFor(5000, "随机"));

			game.command("tap 216 174");
			assertEquals(2, game.getServer().awaitRequest(12717, 5000).decode(StateTypeSelected.class).stateType);
			assertTrue(game.waitFor(5000, "你已进入阵营：魔尊, 获得20元宝"));
			assertTrue(game.waitFor(5000, "青衫客"));

			// The tournament's results, and the player's own battles (kept, not shown), come in as it
			// runs.
			SelfBattleResult own = new SelfBattleResult();
			own.result = new BattleResult[] { Fights.battle(false) };
			game.getServer().push(12601, own);
			GameResBrief brief = new GameResBrief();
			brief.winRoleName1 = "白石翁";
			brief.failureRoleName1 = "青衫客";
			brief.ranking = 4;
			brief.stateType1 = 2;
			game.getServer().push(12704, brief);
			assertTrue(game.waitFor(5000, "白石翁打败了青衫客"));

			game.command("tap 753 422");
			assertTrue(game.waitFor(5000, "选手列表"));
			game.waitFor(300, null);
			game.command("tap 753 422");
			game.getServer().awaitRequest(12701, 5000);
			assertTrue(game.waitFor(5000, "报名成功！"));

			// A refusal names the level that the tournament's data asks for.
			NtfUnifyResponse refused = new NtfUnifyResponse();
			refused.requestOpcode_ = 12701;
			refused.status_ = 6180;
			game.getServer().push(12600, refused);
			assertTrue(game.waitFor(5000, "30级以上才能报名参赛"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theCourtsFourTabsDonateClaimAskVisitAndListTheKings() throws Exception {
		Start game = Fights.login(Start.DIR + "kinggame-state.json");
		try {
			openTheKingGame(game);
			assertTrue(game.waitFor(5000, "Lv3"));

			// 政务: the first tech takes the least donation, and its new level shows.
			game.command("tap 700 425");
			TechInfoPresent present = game.getServer().awaitRequest(12722, 5000).decode(TechInfoPresent.class);
			assertEquals(1, present.type);
			assertEquals(100000, present.presentCopper);
			assertTrue(game.waitFor(5000, "Lv4"));

			// 官职: the officers by their deeds, and the day's salary.
			game.command("tap 239 22");
			assertTrue(game.waitFor(5000, "丞相"));
			game.command("tap 722 447");
			assertTrue(game.getServer().awaitRequest(12721, 5000) != null);

			// 国库: gold given to the treasury raises its wealth.
			game.command("tap 331 22");
			game.command("tap 372 420");
			assertTrue(game.waitFor(5000, "当前累计国库财富值：900000点"));
			game.command("tap 405 238");
			game.type("100");
			game.command("tap 416 309");
			assertEquals(100, game.getServer().awaitRequest(12710, 5000).decode(PresentGoldItem.class).presentGold);
			assertTrue(game.waitFor(5000, "当前累计国库财富值：900100点"));
			game.command("tap 528 174");
			game.waitFor(300, null);
			// The king is asked for copper.
			game.command("tap 520 432");
			assertTrue(game.waitFor(5000, "铜钱 20000"));
			game.command("tap 415 327");
			DispatchBoostReq ask = game.getServer().awaitRequest(12707, 5000).decode(DispatchBoostReq.class);
			assertEquals(1, ask.ranking);
			assertEquals(10003, ask.boostRoleId);
			assertTrue(game.waitFor(5000, "花费10元宝"));
			game.command("tap 527 153");
			game.waitFor(300, null);
			// A subject claims before the king has granted, and is refused.
			game.command("tap 729 444");
			assertTrue(game.getServer().awaitRequest(12712, 5000) != null);
			assertTrue(game.waitFor(5000, "国王未封赏，无法领取"));

			// Crowned, the player grants from the treasury and approves 青衫客's request.
			KingGameGameMgr court = GameModelMgr.get(KingGameGameMgr.class);
			StateInitInfo crowned = court.getGameStateInfo();
			crowned.kingRoleId = 10001;
			ReqRewardSucessInfo request = new ReqRewardSucessInfo();
			request.serialNum = 7;
			request.roleId = 10002;
			request.roleName = "青衫客";
			request.type = 1;
			request.requestCopper = 20000;
			crowned.reqRewardInfo = new ReqRewardSucessInfo[] { request };
			game.getServer().push(12604, crowned);
			assertTrue(game.waitFor(5000, "青衫客请求赏赐"));
			game.waitFor(500, null);
			game.command("tap 729 444");
			assertTrue(game.getServer().awaitRequest(12711, 5000) != null);
			// The treasury's new wealth is drawn in image digits; the court's model holds it.
			for (int i = 0; i < 50 && court.getKingRewardItem() == null; i++) {
				game.waitFor(100, null);
			}
			assertEquals(850000, court.getKingRewardItem().stateWealth);
			game.command("tap 470 120");
			assertTrue(game.waitFor(5000, "请求您花费"));
			game.waitFor(300, null);
			game.command("tap 355 304");
			KingReplyRequestInfo reply = game.getServer().awaitRequest(12709, 5000).decode(KingReplyRequestInfo.class);
			assertEquals(7, reply.serialNum);
			assertEquals(1, reply.requestValid);
			assertTrue(game.waitFor(5000, "处理成功"));
			// The crown goes back to 白石翁, whom the player visits.
			crowned.kingRoleId = 10003;
			game.getServer().push(12604, crowned);
			game.waitFor(500, null);

			// 参拜: the king is visited with copper, and one of three visits is used.
			game.command("tap 423 22");
			assertTrue(game.waitFor(5000, "仙元 3年   魔朝"));
			game.command("tap 417 295");
			assertTrue(game.waitFor(5000, "10000铜钱参拜"));
			game.waitFor(500, null);
			game.command("tap 216 389");
			DispatchBoostReq visit = game.getServer().awaitRequest(12705, 5000).decode(DispatchBoostReq.class);
			assertEquals(1, visit.ranking);
			assertEquals(10003, visit.boostRoleId);
			assertTrue(game.waitFor(5000, "2/3"));
			game.command("tap 648 75");
			game.waitFor(300, null);

			// 朝代记 lists the kings so far.
			game.command("tap 760 433");
			assertTrue(game.waitFor(5000, "仙元3年   朝代更换为"));
		} finally {
			game.close();
		}
	}

	@Test
	public void theEnrollWaitWindowCountsDownToTheMatch() throws Exception {
		Start game = Fights.login(Start.DIR + "kinggame.json");
		try {
			openTheKingGame(game);
			assertTrue(game.waitFor(5000, "随机"));
			game.command("tap 216 174");
			assertTrue(game.waitFor(5000, "青衫客"));
			game.command("tap 753 422");
			assertTrue(game.waitFor(5000, "选手列表"));

			// Half an hour before the match, with 白石翁 enrolled.
			EnrollWaitInitItem wait = new EnrollWaitInitItem();
			wait.intervalSecs = 1800;
			EnrollWaitItem gamer = new EnrollWaitItem();
			gamer.roleId = 10003;
			gamer.gamerName = "白石翁";
			wait.enrollnfo = new EnrollWaitItem[] { gamer };
			game.getServer().push(12729, wait);
			assertTrue(game.waitFor(5000, "白石翁"));
			assertTrue(game.waitFor(5000, "@546,60 0x0 \"00:29:5"));
		} finally {
			game.close();
		}
	}

	@Test
	public void aRowReopenedByTheKingShowsItsOwnRequestAndLeavesOnceAnswered() throws Exception {
		Start game = Fights.login(Start.DIR + "kinggame-state.json");
		try {
			openTheKingGame(game);
			assertTrue(game.waitFor(5000, "Lv3"));
			game.command("tap 331 22");
			StateInitInfo crowned = GameModelMgr.get(KingGameGameMgr.class).getGameStateInfo();
			crowned.kingRoleId = 10001;
			crowned.reqRewardInfo = new ReqRewardSucessInfo[] { new ReqRewardSucessInfo(), new ReqRewardSucessInfo() };
			for (int i = 0; i < 2; i++) {
				crowned.reqRewardInfo[i].serialNum = 7 + i;
				crowned.reqRewardInfo[i].roleName = i == 0 ? "青衫客" : "白石翁";
				crowned.reqRewardInfo[i].type = 1;
			}
			game.getServer().push(12604, crowned);
			assertTrue(game.waitFor(5000, "白石翁请求赏赐"));
			game.waitFor(500, null);
			// Both rows are opened and closed unanswered, then the first again, with its own request.
			for (int y = 120; y <= 160; y += 40) {
				game.command("tap 470 " + y);
				assertTrue(game.waitFor(5000, "请求您花费"));
				game.waitFor(300, null);
				game.command("tap 520 165");
				assertTrue(game.waitGone(5000, "请求您花费"));
			}
			game.command("tap 470 120");
			assertTrue(game.waitFor(5000, "青衫客请求您花费"));
			assertFalse(game.waitFor(500, "白石翁请求您花费"));
			// 批准 answers it, and its row leaves the list.
			game.command("tap 338 298");
			assertTrue(game.waitGone(5000, "青衫客请求赏赐"));
			assertTrue(game.waitFor(1000, "白石翁请求赏赐"));
		} finally {
			game.close();
		}
	}

	/** Closes the login's new-function notice and opens the king game from the menu. */
	private static void openTheKingGame(Start game) throws Exception {
		assertTrue(game.waitFor(5000, "我知道了"));
		game.command("tap 400 360");
		game.command("tap 766 438");
		game.waitFor(800, null);
		game.command("tap 628 437");
	}
}
