/*
 * Send-only request carrying one string argument; it is bound to no receive ID.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class HotSpringOneStringReqPacket {
	@Order(1)
	public String argStr;

}
