package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 2770 to EquipDecomTipReq: the item of the cell and the split that decomposing it gives.
 */
@ForReceive(2770)
public class EquipDecomTipRes {

	@Order(1)
	public short cellId;

	@Order(2)
	public int equipId;

	@Order(3)
	public int split;
}
