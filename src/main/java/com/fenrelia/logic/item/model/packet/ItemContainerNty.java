package com.fenrelia.logic.item.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;
import com.fenrelia.logic.item.model.structure.ItemContainer;

/**
 * Push 262: the whole of container type of a role, with its number of open cells. It replaces what ItemMgr held for that container.
 */
@ForReceive(262)
public class ItemContainerNty {

	@Order(1)
	public long roleId;

	@Order(2)
	public byte type;

	@Order(3)
	public short capacity;

	@Order(4)
	public ItemContainer container;
}
