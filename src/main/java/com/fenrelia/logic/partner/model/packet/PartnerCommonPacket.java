/*
 * Message holding only a partner id, marked both for sending and for receiving under code 152.
 */
package com.fenrelia.logic.partner.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;

@ForSend
@ForReceive(152)
public class PartnerCommonPacket {
	
	public long partnerId;

	public PartnerCommonPacket() {
	}
	
}
