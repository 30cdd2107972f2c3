/*
 * Reply 5750, the role power ranking: the top entries, then the player's own, read in @Order
 * sequence.
 */
package com.fenrelia.logic.rank.model.packet;

import com.fenrelia.logic.rank.model.structure.RolePowerRank;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5750)
public class RolePowerRankRsp {
	@Order(10)
	public RolePowerRank[] topRanks;
	
	/** the player's own entries; empty when unranked */
	@Order(20)
	public RolePowerRank[] selfRanks;
}
