/*
 * Field layout of the arena info reply, used for packet ids 4552 and 4591. Each field's @Order
 * value sets its position relative to the others, and the times are in seconds because ArenaMgr
 * scales them by 1000.
 */
package com.fenrelia.logic.arena.model.packet;

import com.fenrelia.logic.arena.model.structure.ArenaChallengeRecord;
import com.fenrelia.logic.arena.model.structure.ArenaOpponentInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({4552,4591})
public class ArenaInfoRsp {
	@Order(10)
	public int ranking;
	@Order(20)
	public int remainingCdSec;
	@Order(31)
	public int killCdCost;
	
	@Order(40)
	public int awardCopper;
	@Order(50)
	public int awardPrestige;
	@Order(60)
	public int awardRemainingTime;
	@Order(70)
	public int awardRanking;
	
	// Both arrays are passed to ArenaMgr as they are, with no copy or check.
	@Order(90)
	public ArenaOpponentInfo[] opponentInfos;
	@Order(91)
	public ArenaChallengeRecord[] challengeRecords;
}
