/*
 * Sent to buy one shop item, identified by the single int id_.
 */
package com.fenrelia.logic.seeker.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 购买商品
 */
@ForSend
public class PurchaseReq {
	@Order(10)
	public int id_;
}
