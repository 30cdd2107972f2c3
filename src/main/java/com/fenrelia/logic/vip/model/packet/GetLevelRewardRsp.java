package com.fenrelia.logic.vip.model.packet;

import com.fenrelia.logic.vip.model.structure.VipInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 6157 to claiming a VIP level reward (6156): the whole VIP info after it.
 */
@ForReceive(6157)
public class GetLevelRewardRsp {

	@Order(1)
	public VipInfo vipInfo;
}
