package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2721: decomposes the items of the bag cells cellIds. The reply is 2771.
 */
@ForSend
public class EquipDecomReq {

	@Order(1)
	public short[] cellIds;
}
