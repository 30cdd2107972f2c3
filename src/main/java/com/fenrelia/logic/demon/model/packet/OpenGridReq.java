/*
 * Outgoing request to unlock one grid; OpenGridRsp on 6131 carries the grid id back.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 开启格子 6130
 */
@ForSend
public class OpenGridReq {
	@Order(1)
	public short gridId;
}
