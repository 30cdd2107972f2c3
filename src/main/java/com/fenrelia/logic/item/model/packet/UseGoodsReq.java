package com.fenrelia.logic.item.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 208: uses num of the item in cellId, on the main role (partnerId 0) or on a partner.
 */
@ForSend
public class UseGoodsReq {

	@Order(1)
	public byte type;

	@Order(2)
	public short cellId;

	@Order(3)
	public long partnerId;

	@Order(4)
	public short num;
}
