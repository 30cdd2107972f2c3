/*
 * Outgoing request that names a partner and the friend whose cave it trains in.
 */
package com.fenrelia.logic.train.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 停止在好友洞府的修炼
 */
@ForSend
public class CancelFriendCancelReq {
	@Order(10)
	public long mPartnerId;

	@Order(20)
	public long mFriendRoleId;
}
