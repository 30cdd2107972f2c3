package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 2767 to EquipMergerPurViewReq: the item that the fusion gives (0 for none) and its success
 * rate in percent.
 */
@ForReceive(2767)
public class EquipMergerPurViewRsp {

	@Order(1)
	public int itemId;

	@Order(2)
	public int mergerRate;
}
