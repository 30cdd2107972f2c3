package com.fenrelia.logic.energy.model.packet;

import com.fenrelia.logic.energy.model.structure.EnergyPurchaseInfo;
import com.fenrelia.logic.energy.model.structure.EnergySubSysInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Push 11001: the energy rules of each subsystem and the purchase tiers, by purchase count.
 */
@ForReceive(11001)
public class EnergyConfigInfoNtf {

	@Order(1)
	public EnergySubSysInfo[] subSysInfo;

	@Order(2)
	public EnergyPurchaseInfo[] purchaseInfo;
}
