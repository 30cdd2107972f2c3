/*
 * Incoming 6131 confirmation that carries only the id of the opened grid.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 开启格子 6131
 */
@ForReceive(6131)
public class OpenGridRsp {
	@Order(1)
	public int gridId;
}
