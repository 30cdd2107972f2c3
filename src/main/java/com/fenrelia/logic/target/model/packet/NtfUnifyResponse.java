/*
 * Received packet 12022 pairing a request opcode with a status, both shorts;
 * NtfUnifyResponseHandler switches on each.
 */
package com.fenrelia.logic.target.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12022)
public class NtfUnifyResponse {
	@Order(10)
    public short requestOpcode_;
	@Order(20)
    public short status_;
}
