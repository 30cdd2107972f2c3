/*
 * Outgoing submission of one question text with its category code, tagged with server and account
 * ids.
 */
package com.fenrelia.logic.customerservice.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class CustomerServicePostReq {
	@Order(10)
	public int serverId;
	
	@Order(20)
	public int accountId;
	
	/** 0 bug, 1 投诉, 2 建议, 3 其他 */
	@Order(30)
	public int type;
	
	@Order(40)
	public String question;
}
