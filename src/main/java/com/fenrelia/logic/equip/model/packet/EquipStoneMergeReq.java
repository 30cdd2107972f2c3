package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2708: fuses the items of the bag cells stoneCellId, one a seat. The reply is 2758.
 */
@ForSend
public class EquipStoneMergeReq {

	@Order(1)
	public short[] stoneCellId;
}
