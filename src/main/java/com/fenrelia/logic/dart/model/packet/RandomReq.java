/*
 * Outgoing packet whose only content is the boolean flag isZhao, sent at order 1.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class RandomReq {
	@Order(1)
	public boolean isZhao;
}
