/*
 * Carries one currPoints value under @ForReceive(11665) as the exchange reply.
 */
package com.fenrelia.logic.killchiyou.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11665)
public class KillChiyouExchangePointsRsp {
	@Order(10)
	public int currPoints;
}
