/*
 * One partner power entry, keyed by the owning player: owner id, rank, owner name, power, partner
 * name.
 */
package com.fenrelia.logic.rank.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PartnerPowerRank {
	@Order(10)
	public long ownerId;

	@Order(20)
	public int rank;

	@Order(30)
	public String ownerName;

	@Order(40)
	public int partnerPower;

	@Order(50)
	public String partnerName;
}
