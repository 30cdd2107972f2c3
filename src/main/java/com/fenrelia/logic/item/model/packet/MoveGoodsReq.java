package com.fenrelia.logic.item.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 203: moves the item of one cell to another cell of a container. The reply is 253.
 */
@ForSend
public class MoveGoodsReq {

	@Order(1)
	public byte type;

	@Order(2)
	public short srcCellId;

	@Order(3)
	public short destCellId;
}
