/*
 * Outgoing 12531 body naming the slot whose result is collected.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 收取 12531
 */
@ForSend
public class DispatchCollectReq {
	@Order(10)
	public int slotsNum_;
}
