package com.fenrelia.logic.mail.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Sent under 2905; the server answers 2955 with the ids it deleted.
 */
@ForSend
@ForReceive(2955)
public class DeleteMailPacket {
	@Order(10)
	public boolean isClear;
	
	@Order(20)
	public int firstType;
	
	@Order(30)
	public String[] mailIdList;
}
