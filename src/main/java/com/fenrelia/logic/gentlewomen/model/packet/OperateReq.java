/*
 * Outgoing request that carries a page number and a slot number as ints.
 */
package com.fenrelia.logic.gentlewomen.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class OperateReq {
	@Order(10)
	public int pages_;
	
	@Order(20)
	public int slots_;
}
