/*
 * Outgoing stop request naming only the partner, with no friend role.
 */
package com.fenrelia.logic.train.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 停止修炼
 */
@ForSend
public class CancelTrainReq {
	@Order(10)
	public long mPartnerId;
}
