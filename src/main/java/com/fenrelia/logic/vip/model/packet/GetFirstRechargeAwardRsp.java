package com.fenrelia.logic.vip.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 8503 to claiming the first-recharge gift (8502): its new status.
 */
@ForReceive(8503)
public class GetFirstRechargeAwardRsp {

	@Order(1)
	public byte awardStatus;
}
