/*
 * Incoming message 6104, whose only content is one int status field.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6104)
public class SeekDemonRsp{
	@Order(1)
	public int status;
}
