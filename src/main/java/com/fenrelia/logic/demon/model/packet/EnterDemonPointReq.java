/*
 * Outgoing summon request that carries a single byte, PointType.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 召唤 6110
 */
@ForSend
public class EnterDemonPointReq {
	@Order(1)
	public byte PointType;
}
