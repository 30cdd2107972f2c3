package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2718: asks what upgrading the item in cellId of container type of a role gives and
 * needs. The reply is 2768.
 */
@ForSend
public class EquipPreUpgradeReq {

	@Order(1)
	public long partnerId;

	@Order(2)
	public short cellId;

	@Order(3)
	public byte type;
}
