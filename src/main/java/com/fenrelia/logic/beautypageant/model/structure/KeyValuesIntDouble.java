package com.fenrelia.logic.beautypageant.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * An int key with a double value, read only as nested data.
 */
@ForReceive({})
public class KeyValuesIntDouble {
	@Order(10)
	public int key_;

	@Order(20)
	public double values_;
}
