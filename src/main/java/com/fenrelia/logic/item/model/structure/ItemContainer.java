package com.fenrelia.logic.item.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * The occupied cells of one container as they come over the wire.
 */
@ForReceive({})
public class ItemContainer {

	@Order(1)
	public ItemSet[] sets;
}
