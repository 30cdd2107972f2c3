package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2710: resets the strengthening of the item in cellId of container type of a role, for
 * half its copper back. The reply is 2760.
 */
@ForSend
public class EquipResetPolishReq {

	@Order(1)
	public long partnerId;

	@Order(2)
	public byte upstarType;

	@Order(3)
	public short cellId;

	@Order(4)
	public byte type;
}
