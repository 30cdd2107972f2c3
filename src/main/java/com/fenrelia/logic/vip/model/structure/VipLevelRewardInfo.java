package com.fenrelia.logic.vip.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * The reward status of one VIP level: 0 none, 1 can be claimed, 2 claimed.
 */
@ForReceive({})
public class VipLevelRewardInfo {

	@Order(1)
	public byte level;

	@Order(2)
	public byte status;
}
