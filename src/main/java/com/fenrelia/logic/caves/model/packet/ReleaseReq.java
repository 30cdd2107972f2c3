/*
 * Outgoing 12525 body: just the number of the slot to release.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 释放 12525
 */
@ForSend
public class ReleaseReq {
	@Order(10)
	public int slotsNum_;
}
