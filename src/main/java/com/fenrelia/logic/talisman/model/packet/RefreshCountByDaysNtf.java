/*
 * Incoming notification bound to id 11928 carrying only the snatch count.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11928)
public class RefreshCountByDaysNtf {
	@Order(1)
	public int count;	// 可抢夺次数
}
