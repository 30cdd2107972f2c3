package com.fenrelia.logic.vip.model.packet;

import com.fenrelia.logic.vip.model.structure.VipInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 6155 to claiming the daily VIP reward (6154): the whole VIP info after it.
 */
@ForReceive(6155)
public class GetDailyRewardRsp {

	@Order(1)
	public VipInfo vipInfo;
}
