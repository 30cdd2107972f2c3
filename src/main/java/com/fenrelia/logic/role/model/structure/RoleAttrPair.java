package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One changed attribute: a RoleAttrChangeListener key and its new value.
 */
@ForReceive({})
public class RoleAttrPair {
	@Order(1)
	public int key;
	@Order(2)
	public int val;
}
