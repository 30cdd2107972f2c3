/*
 * Decoded from opcode 11307: an 8-byte partner id, then one byte that reads as true when nonzero.
 */
package com.fenrelia.logic.upgradestar.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 渡劫结果
 */
@ForReceive(11307)
public class UpgradeStarRsp {
	@Order(10)
	public long partnerId;
	@Order(20)
	public boolean successful;
}
