/*
 * Drives the growth targets through a scripted server and pushes built in the test. The first test
 * claims a finished chapter, pushes a full-bag answer to that claim, then pushes progress with a
 * finished quest and claims it as the second request of the same opcode. The second test replaces
 * the configuration with eleven empty chapters and progress in the last one, then checks the view
 * still opens.
 */
package com.fenrelia.logic.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrelia.logic.battle.Fights;
import com.fenrelia.logic.beautypageant.model.structure.KeyValuesIntInt;
import com.fenrelia.logic.target.model.packet.NtfConfigInfo;
import com.fenrelia.logic.target.model.packet.NtfRoleInfo;
import com.fenrelia.logic.target.model.packet.NtfUnifyResponse;
import com.fenrelia.logic.target.model.packet.RewardsReq;
import com.fenrelia.logic.target.model.structure.ConfigQuestInfo;
import com.fenrelia.logic.target.model.structure.ConfigRewardsInfo;
import com.fenrelia.logic.target.model.structure.ConfigSectionInfo;
import com.fenrelia.logic.target.model.structure.TargetQuestInfo;
import com.fenrelia.logic.target.model.structure.TargetRoleInfo;
import com.fenrelia.logic.target.model.structure.TargetSectionInfo;
import com.fenrelia.stubs.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The growth targets from their main-screen icon (target.json opens function 30, pushes the
 * chapters and the player's progress, and answers the open (12033) and a claim (12031)); a finished
 * quest is pushed (12026) from the test.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetTest {
	@Test
	public void aFinishedChapterIsClaimedAFullBagSaysSoAndAFinishedQuestIsClaimed() throws Exception {
		Start game = Fights.login(Start.DIR + "target.json");
		try {
			assertTrue(game.waitFor(5000, "完成目标，领取奖励"));
			// A finished chapter marks the icon.
			assertTrue(game.waitFor(5000, "zmain_zhuanquan"));
			Fights.tapIcon(game, "res/img12/zzgn30.png");
			assertTrue(game.waitFor(5000, "等级达到5级"));
			assertTrue(game.waitFor(5000, "\"领取\""));

			game.command("tap 672 433");
			// A chapter claim is sent with type_ 0 and the chapter's id, 1, in questId_.
			RewardsReq req = game.getServer().awaitRequest(12031, 5000).decode(RewardsReq.class);
			assertEquals(0, req.type_);
			assertEquals(1, req.questId_);
			game.waitFor(1000, null);
			// The claim button goes once the claim is answered.
			assertTrue(game.waitGone(5000, "\"领取\""));

			// The claim's result comes as a body on 12022: requestOpcode_ names the claim and
			// status_ 6157 brings the full-bag text.
			NtfUnifyResponse full = new NtfUnifyResponse();
			full.requestOpcode_ = 12031;
			full.status_ = 6157;
			game.getServer().push(12022, full);
			assertTrue(game.waitFor(5000, "背包已满，请先清理背包"));

			// The pushed progress has chapter 1 complete at status 3 and quest 101 complete at
			// status 2; the claim button that appears sends the quest.
			NtfRoleInfo done = new NtfRoleInfo();
			done.role_info_ = new TargetRoleInfo();
			done.role_info_.section_ = new TargetSectionInfo[] { new TargetSectionInfo() };
			done.role_info_.section_[0].section_id_ = 1;
			done.role_info_.section_[0].cur_values_ = 1;
			done.role_info_.section_[0].target_values_ = 1;
			done.role_info_.section_[0].status_ = 3;
			done.role_info_.quest_ = new TargetQuestInfo[] { new TargetQuestInfo() };
			done.role_info_.quest_[0].quest_id_ = 101;
			done.role_info_.quest_[0].cur_values_ = 5;
			done.role_info_.quest_[0].target_values_ = 5;
			done.role_info_.quest_[0].status_ = 2;
			game.getServer().push(12026, done);
			assertTrue(game.waitFor(5000, "\"领取\""));
			game.command("tap 449 430");
			// Index 2 takes the second 12031 request, as the chapter claim was the first.
			req = game.getServer().awaitRequest(12031, 2, 5000).decode(RewardsReq.class);
			// Quests are claimed with type_ 1 and their own id.
			assertEquals(1, req.type_);
			assertEquals(101, req.questId_);
			game.waitFor(1000, null);
			assertTrue(game.waitGone(5000, "\"领取\""));
		} finally {
			game.close();
		}
	}

	@Test
	public void anEleventhChapterWithProgressOpens() throws Exception {
		Start game = Fights.login(Start.DIR + "target.json");
		try {
			assertTrue(game.waitFor(5000, "完成目标，领取奖励"));
			NtfConfigInfo cfg = new NtfConfigInfo();
			// Every field the configuration carries gets an empty string or array, and ids run 1
			// to 11 so the last chapter is the eleventh.
			cfg.section_ = new ConfigSectionInfo[11];
			for (int i = 0; i < 11; i++) {
				ConfigSectionInfo s = cfg.section_[i] = new ConfigSectionInfo();
				s.section_id_ = i + 1;
				s.name_ = s.describe_ = "";
				s.rewards_ = new ConfigRewardsInfo();
				s.rewards_.currency_ = s.rewards_.goods_ = new KeyValuesIntInt[0];
				s.quest_ = new ConfigQuestInfo[0];
			}
			game.getServer().push(12024, cfg);
			NtfRoleInfo info = new NtfRoleInfo();
			info.role_info_ = new TargetRoleInfo();
			info.role_info_.section_ = new TargetSectionInfo[] { new TargetSectionInfo() };
			// Progress names only chapter 11, leaving its values at their defaults, and no quests.
			info.role_info_.section_[0].section_id_ = 11;
			info.role_info_.quest_ = new TargetQuestInfo[0];
			game.getServer().push(12026, info);
			game.waitFor(1000, null);
			Fights.tapIcon(game, "res/img12/zzgn30.png");
			// The view must open with progress in a chapter beyond the first ten.
			assertTrue(game.waitFor(5000, "TargetView"));
		} finally {
			game.close();
		}
	}
}
