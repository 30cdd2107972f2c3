package com.fenrelia.logic.vip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 6156: claims the reward of a VIP level. The reply is 6157.
 */
@ForSend
public class GetLevelRewardReq {

	@Order(1)
	public byte vipLevel;
}
