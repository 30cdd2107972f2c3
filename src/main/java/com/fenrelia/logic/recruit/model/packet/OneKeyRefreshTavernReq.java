/*
 * Outgoing request whose only serialized field is an int star, at order 10.
 */
package com.fenrelia.logic.recruit.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class OneKeyRefreshTavernReq {
	@Order(10)
	public int star; // 期望星级
}
