package com.fenrelia.logic.vip.model.packet;

import com.fenrelia.logic.vip.model.structure.FirstRechargeInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 8507 to asking for the first-recharge gift (8506).
 */
@ForReceive(8507)
public class FirstRechargeInfoRsp {

	@Order(1)
	public FirstRechargeInfo info;
}
