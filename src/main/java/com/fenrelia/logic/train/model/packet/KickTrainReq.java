/*
 * Outgoing request carrying a training id and then a partner id.
 */
package com.fenrelia.logic.train.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 驱逐好友的修炼武将
 */
@ForSend
public class KickTrainReq {
	@Order(10)
	public long mTrainId;

	@Order(20)
	public long mPartnerId;
}
