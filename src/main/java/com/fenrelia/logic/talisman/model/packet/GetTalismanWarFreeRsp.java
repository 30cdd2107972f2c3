/*
 * Incoming message bound to id 11918 telling whether the war-free period is active and how many
 * seconds of it remain.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11918)
public class GetTalismanWarFreeRsp {
	@Order(1)
	public boolean isWarFree; //是否处在免战期
	@Order(2)
	public int seconds;  //免战剩余时间
}
