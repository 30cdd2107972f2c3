/*
 * Reply body shared by caves requests: the opcode answered, then its status.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 洞府请求的统一回复 12400
 */
@ForReceive(12400)
public class NtfUnifyResponse {
	@Order(10)
	public short requestOpcode_;
	@Order(20)
	public short status_;
}
