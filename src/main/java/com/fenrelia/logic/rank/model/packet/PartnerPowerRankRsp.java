/*
 * Reply 5752, the partner power ranking: the top entries first, then the player's own, read in
 * @Order sequence.
 */
package com.fenrelia.logic.rank.model.packet;

import com.fenrelia.logic.rank.model.structure.PartnerPowerRank;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5752)
public class PartnerPowerRankRsp {
	@Order(10)
	public PartnerPowerRank[] topRanks;
	
	/** the player's own entries; empty when unranked */
	@Order(20)
	public PartnerPowerRank[] selfRanks;
}
