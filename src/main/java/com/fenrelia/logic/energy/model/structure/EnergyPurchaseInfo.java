package com.fenrelia.logic.energy.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One purchase tier: the gold it costs, the energy it adds and the VIP level it needs.
 */
@ForReceive({})
public class EnergyPurchaseInfo {

	@Order(1)
	public int cost;

	@Order(2)
	public int addEnergy;

	@Order(3)
	public int minVipLevel;
}
