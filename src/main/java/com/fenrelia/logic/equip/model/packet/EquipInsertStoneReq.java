package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2706: inlays the gems of the bag cells bagCellIds (one a hole, -1 for none) in the item
 * in cellId of container containType of a role. The reply is 2756.
 */
@ForSend
public class EquipInsertStoneReq {

	@Order(1)
	public long roleId;

	@Order(2)
	public byte containType;

	@Order(3)
	public short cellId;

	@Order(4)
	public short[] bagCellIds;
}
