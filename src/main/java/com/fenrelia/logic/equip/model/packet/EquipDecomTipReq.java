package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2720: asks what decomposing the item in cellId of container type of a role gives. The
 * reply is 2770.
 */
@ForSend
public class EquipDecomTipReq {

	@Order(1)
	public short cellId;

	@Order(2)
	public byte type;

	@Order(3)
	public long partnerId;
}
