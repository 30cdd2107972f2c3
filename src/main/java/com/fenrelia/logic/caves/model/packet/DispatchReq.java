/*
 * Outgoing 12519 body: the slot number, then the torment type, 1 to 3.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 折磨 12519 (type_ 1|2|3)
 */
@ForSend
public class DispatchReq {
	@Order(10)
	public int slotsNum_;
	@Order(20)
	public int type_;
}
