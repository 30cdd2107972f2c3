package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Request 2717: asks what fusing itemNum of an item gives. The reply is 2767.
 */
@ForSend
public class EquipMergerPurViewReq {

	@Order(1)
	public int itemId;

	@Order(2)
	public int itemNum;
}
