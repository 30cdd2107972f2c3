/*
 * Received reply that pairs a request opcode with a status value, both held as shorts.
 */
package com.fenrelia.logic.gentlewomen.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12100)
public class NtfUnifyResponse {

	@Order(10)
	public short requestOpcode_;

	@Order(20)
	public short status_;
}
