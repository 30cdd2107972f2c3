/*
 * Matchup summary, mirrored left and right: each side's guild id, name, total count and battle
 * count, followed by one rank value.
 */
package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 对战双方信息
 *
 */
 @ForReceive({ })
public class GuildBattleInfo {
	 @Order(1)public long leftGuildId;
	 @Order(2)public String leftGuildName;
	 @Order(3)public int leftTotalNum;
	 @Order(4)public int leftBattleNum;
	 @Order(5)public long rightGuildId;
	 @Order(6)public String rightGuildName;
	 @Order(7)public int rightTotalNum;
	 @Order(8)public int rightBattleNum;
	 @Order(9)public int mRank;
}
