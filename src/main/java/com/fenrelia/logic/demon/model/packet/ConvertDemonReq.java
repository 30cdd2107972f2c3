/*
 * Outgoing request to combine fragments, identified by a single byte, demonPoint.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 碎片合成仙元 6114
 */
@ForSend
public class ConvertDemonReq {
	@Order(1)
	public byte demonPoint;
}
