package com.fenrelia.logic.vip.model.packet;

import com.fenrelia.logic.vip.model.structure.VipInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Push 6151: the whole VIP info, sent at login and whenever it changes.
 */
@ForReceive(6151)
public class VipInfoNtf {

	@Order(1)
	public VipInfo vipInfo;
}
