/*
 * Receive type tagged 30002 that holds the full palace screen state: the refresh flag, revive
 * count, stage and score, the difficulty and star arrays, the threaten percent and cost, the
 * monster list, the refresh time, whether a reward was taken, and the reward tiers.
 */
package com.fenrelia.logic.palace.model.packet;

import com.fenrelia.logic.palace.model.struct.PalaceMonsterInfo;
import com.fenrelia.logic.palace.model.struct.PalaceRewardInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(30002)
public class PalaceBattleRes {
	@Order(1)
	public boolean isRefresh;
	@Order(2)
	public int reviveCnt;
	@Order(3)
	public int stage;
	@Order(4)
	public int score;
	@Order(5)
	public int[] difficulty;
	@Order(6)
	public int threatenPercent;
	@Order(7)
	public int threatenCost;
	@Order(8)
	public PalaceMonsterInfo[] monster;
	@Order(9)
	public int[] stars;
	@Order(10)
	public int refreshTime;
	@Order(11)
	public boolean hasTakenReward;
	@Order(12)
	public PalaceRewardInfo[] rewards;
}
