/*
 * Outgoing decomposition request that lists every chosen grid id in one array.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 分解 6140
 */
@ForSend
public class OnDecomReq {
	@Order(1)
	public short[] gridIds;
}
