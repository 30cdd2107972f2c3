package com.fenrelia.logic.item.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One occupied cell of a container: the cell index and the item in it.
 */
@ForReceive({})
public class ItemSet {

	@Order(1)
	public short grid;

	@Order(2)
	public ItemInstance itemInstance;

	// The clone gets its own ItemInstance, copied by ItemInstance.clone.
	@Override
	public ItemSet clone() {
		ItemSet itemSet = new ItemSet();
		itemSet.grid = grid;
		itemSet.itemInstance = itemInstance.clone();
		return itemSet;
	}
}
