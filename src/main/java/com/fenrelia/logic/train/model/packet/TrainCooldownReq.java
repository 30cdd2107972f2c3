/*
 * Outgoing speed-up request naming slots by a single int.
 */
package com.fenrelia.logic.train.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 加速修炼（清除修炼槽冷却）
 */
@ForSend
public class TrainCooldownReq {
	@Order(10)
	public int mSlotsNum;
}
