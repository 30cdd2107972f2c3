/*
 * Outgoing request carrying the layer to enter as a short.
 */
package com.fenrelia.logic.treasure.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 进入异宝阁的一层，0 为当前层
 */
@ForSend
public class TreasureEnterReq {
	@Order(10)
	public short layerId;
}
