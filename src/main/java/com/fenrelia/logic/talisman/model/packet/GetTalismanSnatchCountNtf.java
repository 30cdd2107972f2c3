/*
 * Incoming notification bound to id 11931 carrying only the remaining snatch count.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11931)
public class GetTalismanSnatchCountNtf {

	@Order(1)
	public int count;  //可抢剩余次数
}
