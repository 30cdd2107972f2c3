package com.fenrelia.logic.mail.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Sent under 2904; the server answers 2954 with the same mail id.
 */
@ForSend
@ForReceive(2954)
public class ReadMailPacket {
	@Order(10)
	public String mailId;
}
