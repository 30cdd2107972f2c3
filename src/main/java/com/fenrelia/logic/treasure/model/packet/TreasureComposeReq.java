/*
 * Outgoing compose request naming which treasure, which make mode, and the layer it belongs to.
 */
package com.fenrelia.logic.treasure.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 合成宝物，makeType 0 普通，1 一键制作
 */
@ForSend
public class TreasureComposeReq {
	@Order(10)
	public int treasureId;
	@Order(20)
	public int makeType;
	@Order(30)
	public short layerId;
}
