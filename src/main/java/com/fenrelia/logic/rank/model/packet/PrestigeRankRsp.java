/*
 * Reply 5764, the prestige ranking: the top entries followed by the player's own, in @Order
 * sequence.
 */
package com.fenrelia.logic.rank.model.packet;

import com.fenrelia.logic.rank.model.structure.PrestigeRank;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5764)
public class PrestigeRankRsp {
	@Order(10)
	public PrestigeRank[] topRanks;
	
	/** the player's own entries; empty when unranked */
	@Order(20)
	public PrestigeRank[] selfRanks;
}
