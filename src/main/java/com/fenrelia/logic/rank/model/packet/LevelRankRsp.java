/*
 * Reply 5762, the level ranking: the top entries, then the player's own, decoded in @Order
 * sequence.
 */
package com.fenrelia.logic.rank.model.packet;

import com.fenrelia.logic.rank.model.structure.LevelRank;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5762)
public class LevelRankRsp {
	@Order(10)
	public LevelRank[] topRanks;
	
	/** the player's own entries; empty when unranked */
	@Order(20)
	public LevelRank[] selfRanks;
}
