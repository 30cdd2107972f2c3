package com.fenrelia.logic.vip.model.packet;

import com.fenrelia.logic.vip.model.structure.DailyFRInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Push 8553: the daily first-recharge gift, sent at login and when its status changes.
 */
@ForReceive(8553)
public class DailyFRInfoNtf {

	@Order(1)
	public DailyFRInfo info;
}
