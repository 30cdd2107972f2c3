/*
 * Carries the rank reward status byte; 0, 1 and 2 match KillChiyouMgr's REWARD_ constants.
 */
package com.fenrelia.logic.killchiyou.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11667)
public class KillChiyouObtainRankRewardRsp {
	@Order(10)
	public byte rankRewardStatus;// 排名奖励领取状态（0-待定 1-可领取 2-已领取）
}
