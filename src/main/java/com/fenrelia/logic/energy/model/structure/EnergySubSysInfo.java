package com.fenrelia.logic.energy.model.structure;

import com.fenrelia.logic.energy.model.structure.EnergyPairIntInt;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * The energy rules of one subsystem: its free uses and the cost of each use by use count.
 */
@ForReceive({})
public class EnergySubSysInfo {

	@Order(1)
	public int subSysNumber;

	@Order(2)
	public int freeTimes;

	@Order(3)
	public EnergyPairIntInt[] costValues;
}
