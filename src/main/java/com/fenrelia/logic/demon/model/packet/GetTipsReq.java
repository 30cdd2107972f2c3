/*
 * Outgoing request naming one grid slot by its short id, mGridId.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 加入分解 6138
 */
@ForSend
public class GetTipsReq {
	@Order(1)
	public short mGridId;
}
