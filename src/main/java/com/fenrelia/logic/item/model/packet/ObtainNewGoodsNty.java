package com.fenrelia.logic.item.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Push 263: count of itemId was put in the bag.
 */
@ForReceive(263)
public class ObtainNewGoodsNty {

	@Order(1)
	public int itemId;

	@Order(2)
	public short count;
}
