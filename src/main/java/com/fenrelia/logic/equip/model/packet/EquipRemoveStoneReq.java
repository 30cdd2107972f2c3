package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2707: takes the gem of hole holeId out of the item in cellId of container containType of
 * a role. The reply is 2757.
 */
@ForSend
public class EquipRemoveStoneReq {

	@Order(1)
	public long roleId;

	@Order(2)
	public byte containType;

	@Order(3)
	public short cellId;

	@Order(4)
	public byte holeId;
}
