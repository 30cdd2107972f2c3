package com.fenrelia.logic.cloth.model;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2702: takes the item of worn cell packetId off a role into the bag. The reply is 2752. cellId -1 lets the server pick the target cell.
 */
@ForSend
public class EquipPullOffReq {

	@Order(1)
	public long partnerId;

	@Order(2)
	public short packetId;

	@Order(3)
	public short cellId;
}
