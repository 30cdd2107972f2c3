package com.fenrelia.logic.item.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;
import com.fenrelia.logic.item.model.structure.ItemSet;

/**
 * Push 261: cells removed from and changed in container type of a role.
 */
@ForReceive(261)
public class NtyItemChange {

	@Order(1)
	public long roleId;

	@Order(2)
	public byte type;

	@Order(3)
	public short[] delList;

	@Order(4)
	public ItemSet[] changeList;
}
