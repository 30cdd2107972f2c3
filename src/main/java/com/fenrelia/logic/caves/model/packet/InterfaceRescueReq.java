/*
 * Outgoing 12337 body whose only field is the slave id.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 解救、反抗 12337
 */
@ForSend
public class InterfaceRescueReq {
	@Order(10)
	public long slaveId_;
}
