package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 2771 to EquipDecomReq: the split that the role has after it.
 */
@ForReceive(2771)
public class EquipDecomRsp {

	@Order(1)
	public int split;
}
