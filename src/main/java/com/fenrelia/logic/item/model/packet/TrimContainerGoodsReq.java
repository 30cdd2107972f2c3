package com.fenrelia.logic.item.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 202: trims (sorts and stacks) a container. The reply is 252.
 */
@ForSend
public class TrimContainerGoodsReq {

	@Order(1)
	public byte type;
}
