package com.fenrelia.logic.helper2.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * An item of a chest's reward.
 */
@ForReceive({})
public class HelperGoods {
	@Order(1)
	public int itemId;
	@Order(2)
	public int count;
}
