/*
 * Outgoing request for one page of questions, naming a server, an account and the page number.
 */
package com.fenrelia.logic.customerservice.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class CustomerServiceGetReq {
	@Order(10)
	public int serverId;
	
	@Order(20)
	public int accountId;
	
	@Order(30)
	public int page;
}
