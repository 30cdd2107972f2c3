/*
 * Outgoing packet that carries the index of the chosen exchange option.
 */
package com.fenrelia.logic.call_officers_roll_platform.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class ExchangeExpReq {
	@Order(10)
	public  long mIndex;
}
