/*
 * Outgoing request naming one talisman bag grid by a short id.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class GetTalismanLingupReq {
	@Order(1)
	public short gridId;	//要上阵的法宝格子
}
