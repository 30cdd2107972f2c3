/*
 * Outgoing 12527 body, written in Order: master id, slot number, attention role id.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 解救 12527
 */
@ForSend
public class RescueReq {
	@Order(10)
	public long masterId_;
	@Order(20)
	public int slotsNum_;
	@Order(30)
	public long attentionRoleId_;
}
