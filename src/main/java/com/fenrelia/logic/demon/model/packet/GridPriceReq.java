/*
 * Outgoing query for the unlock price of one grid; GridPriceRsp returns the answer.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 查询开启格子价格 6147
 */
@ForSend
public class GridPriceReq {
	@Order(1)
	public short gridId;
}
