/*
 * Incoming 6148 answer with the grid id, sent back as an int though requested as a short, and its
 * gold price.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 开启格子价格 6148
 */
@ForReceive(6148)
public class GridPriceRsp {
	@Order(1)
	public int gridId;
	@Order(2)
	public int gold;
}
