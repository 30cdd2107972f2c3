/*
 * VIP state received over the network, with fields read in `@Order` sequence: level, recharge
 * total, daily reward status, then per-level reward entries.
 */
package com.fenrelia.logic.vip.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class VipInfo {	
	@Order(10)
	public byte level;
	
	// 充值额
	@Order(20)
	public int rechargeVal;
	
	// 每日奖励状态
	@Order(30)
	public byte dailyRewardStatus;
	
	// 各档次奖励
	@Order(40)
	public VipLevelRewardInfo[] lvRewardInfos;
}
