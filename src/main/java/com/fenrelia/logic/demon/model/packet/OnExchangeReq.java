/*
 * Outgoing packet that names one demon by its id, colour and level, with fields in @Order
 * positions 1 to 3.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class OnExchangeReq {
	@Order(1)
	public int demonId;
	
	@Order(2)
	public short color;
	
	@Order(3)
	public short level;

}
