package com.fenrelia.logic.item.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One gem hole of an item. itemId 0 means the hole is empty.
 */
@ForReceive({})
public class ItemHole {

	@Order(1)
	public int holeId;

	@Order(2)
	public int itemId;
}
