/*
 * Outgoing request naming one treasure by layer and grid, both as shorts.
 */
package com.fenrelia.logic.treasure.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 查看一个宝物的合成信息
 */
@ForSend
public class TreasureShowReq {
	@Order(10)
	public short layerId;
	@Order(20)
	public short treasureGridId;
}
