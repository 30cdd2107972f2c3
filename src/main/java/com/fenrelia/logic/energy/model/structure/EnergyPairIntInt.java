package com.fenrelia.logic.energy.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * A pair of ints: a subsystem number and its use count, or a use count and its energy cost.
 */
@ForReceive({})
public class EnergyPairIntInt {

	@Order(1)
	public int first;

	@Order(2)
	public int second;
}
