package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2719: upgrades the item in cellId of container type of a role. The reply is 2769.
 */
@ForSend
public class EquipUpgradeReq {

	@Order(1)
	public long partnerId;

	@Order(2)
	public short cellId;

	@Order(3)
	public byte type;
}
