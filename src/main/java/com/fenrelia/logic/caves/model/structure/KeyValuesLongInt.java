/*
 * Nested pair decoded in Order: a long role id key, then an int value.
 */
package com.fenrelia.logic.caves.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * [roleId, 数值]
 */
@ForReceive({})
public class KeyValuesLongInt {
	@Order(10)
	public long key_;
	@Order(20)
	public int values_;
}
