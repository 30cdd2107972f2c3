/*
 * Outgoing request marked ForSend, carrying one string code as its only field.
 */
package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class GetActiveCodeAwardReq {
	@Order(10)
	public String activeCode;
}
