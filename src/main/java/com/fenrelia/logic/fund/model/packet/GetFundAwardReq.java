/*
 * Outgoing message carrying only the id of one fund order.
 */
package com.fenrelia.logic.fund.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class GetFundAwardReq {

	
	@Order(1)
	public int orderId; //订单id
}
