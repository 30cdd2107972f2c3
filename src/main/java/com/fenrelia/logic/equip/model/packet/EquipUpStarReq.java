package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2704: strengthens (upstarType 0) the item in cellId of container type of a role; isForce
 * 1 pays gold for a sure success. The reply is 2754.
 */
@ForSend
public class EquipUpStarReq {

	@Order(1)
	public long partnerId;

	@Order(2)
	public byte upstarType;

	@Order(3)
	public short cellId;

	@Order(4)
	public byte type;

	@Order(5)
	public int isForce;
}
