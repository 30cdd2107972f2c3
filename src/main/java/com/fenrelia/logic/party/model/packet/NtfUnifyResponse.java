/*
 * Shared 12318 reply for party requests: the request opcode it answers and a status code.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 组队:统一返回
 */
@ForReceive(12318)
public class NtfUnifyResponse {
	@Order(10)
	public short requestOpcode_;

	@Order(20)
	public short status_;
}
