package com.fenrelia.logic.energy.model.packet;

import com.fenrelia.logic.energy.model.structure.EnergyPairIntInt;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Push 11002: the role's energy, the purchases made today and the uses of each subsystem
 * (subsystem number, uses).
 */
@ForReceive(11002)
public class EnergyRoleInfoNtf {

	@Order(1)
	public int curValues;

	@Order(2)
	public int purchaseValues;

	@Order(3)
	public EnergyPairIntInt[] subUseTimes;
}
