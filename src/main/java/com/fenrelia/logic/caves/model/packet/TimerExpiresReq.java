/*
 * Outgoing 12533 body sent when a slot's countdown ends: owner id, then slot number.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 名额倒计时结束 12533
 */
@ForSend
public class TimerExpiresReq {
	@Order(10)
	public long ownerId_;
	@Order(20)
	public int slotsNum_;
}
