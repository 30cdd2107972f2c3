/*
 * Incoming message bound to id 11914 that carries one value, the remaining snatch count.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11914)
public class AddTalismanSnatchRsp {
	@Order(1)
	public int count;	//可抢剩余次数
}
