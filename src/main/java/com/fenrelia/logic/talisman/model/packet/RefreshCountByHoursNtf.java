/*
 * Incoming notification bound to id 11925 carrying only the snatch count.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11925)
public class RefreshCountByHoursNtf {
	@Order(1)
	public int count;	// 可抢夺次数
}
