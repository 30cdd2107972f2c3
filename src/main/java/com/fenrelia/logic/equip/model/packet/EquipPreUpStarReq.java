package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2709: asks what strengthening the item in cellId of container type of a role would cost
 * and give. The reply is 2759.
 */
@ForSend
public class EquipPreUpStarReq {

	@Order(1)
	public long partnerId;

	@Order(2)
	public byte upstarType;

	@Order(3)
	public short cellId;

	@Order(4)
	public byte type;
}
