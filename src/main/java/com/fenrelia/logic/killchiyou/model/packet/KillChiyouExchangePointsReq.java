/*
 * Carries one exchangeId under @ForReceive(11664) for a points exchange.
 */
package com.fenrelia.logic.killchiyou.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11664)
public class KillChiyouExchangePointsReq {
	@Order(10)
	public int exchangeId;
}
