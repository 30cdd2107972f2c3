/*
 * Reply 5760, the arena ranking: the top entries first, then the player's own, read in @Order
 * sequence.
 */
package com.fenrelia.logic.rank.model.packet;

import com.fenrelia.logic.rank.model.structure.ArenaRank;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5760)
public class ArenaRankRsp {
	@Order(10)
	public ArenaRank[] topRanks;
	
	/** the player's own entries; empty when unranked */
	@Order(20)
	public ArenaRank[] selfRanks;
}
