/*
 * Outgoing sale of the demon in one grid of the bag named by viewType.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 出售仙元 6120 (viewType 0寻仙背包 1仙元背包)
 */
@ForSend
public class SellDemonReq {
	@Order(1)
	public short gridId;
	@Order(2)
	public byte viewType;
}
