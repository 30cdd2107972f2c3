package com.fenrelia.logic.cloth.model;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2701: puts the item of bag cell packetId on a role. The reply is 2751. cellId -1 lets the server pick the target cell.
 */
@ForSend
public class EquipPullOnReq {

	@Order(1)
	public long partnerId;

	@Order(2)
	public short packetId;

	@Order(3)
	public short cellId;
}
