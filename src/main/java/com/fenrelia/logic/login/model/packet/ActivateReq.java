/*
 * Outgoing request body holding one string, the only field it sends.
 */
package com.fenrelia.logic.login.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class ActivateReq {
	/** 10 客户端信息(json)*/
	@Order(10)
	public String jsonData;
}
