/*
 * Message 12600 pairs a request opcode with a status, both held as 16-bit shorts.
 */
package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城:统一返回
 * 
 */

@ForReceive(12600)
public class NtfUnifyResponse {

	@Order(10) 
	public short requestOpcode_;
	
	@Order(20) 
	public short status_;
}
