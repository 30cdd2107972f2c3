package com.fenrelia.logic.mall.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 3702: buys itemCount of an item of a shop at the prices of versionNo. The reply is
 * 3752.
 */
@ForSend
public class MallBuyItemReq {

	@Order(1)
	public int versionNo;

	@Order(2)
	public int itemId;

	@Order(3)
	public byte shopId;

	@Order(4)
	public short itemCount;
}
