package com.fenrelia.logic.item.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 207: opens extandCount more cells of a container. The reply is 257.
 */
@ForSend
public class ExtandContainer {

	@Order(1)
	public byte extandType;

	@Order(2)
	public short extandCount;
}
