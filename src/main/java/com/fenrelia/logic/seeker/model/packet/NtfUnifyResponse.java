/*
 * Push 12050: the opcode of the request being answered and a status, both shorts.
 */
package com.fenrelia.logic.seeker.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12050)
public class NtfUnifyResponse {

	@Order(10)
	public short requestOpcode_;

	@Order(20)
	public short status_;
}
