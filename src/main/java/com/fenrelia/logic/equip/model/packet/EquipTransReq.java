package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2768: moves the strengthening of the source item to the destination item. The reply is
 * 2818. A view type is a container type (0 bag, 2 worn).
 */
@ForSend
public class EquipTransReq {

	@Order(1)
	public long sourcePartnerId;

	@Order(2)
	public byte sourceViewType;

	@Order(3)
	public short sourceGridId;

	@Order(4)
	public long desPartnerId;

	@Order(5)
	public byte desViewType;

	@Order(6)
	public short desGridId;
}
