package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 2768 to EquipPreUpgradeReq: the item that the upgrade gives (0 at the top level), the
 * split it needs and the split the role has.
 */
@ForReceive(2768)
public class EquipPreUpgradeRsp {

	@Order(1)
	public short cellId;

	@Order(2)
	public int desItemId;

	@Order(3)
	public int needSplit;

	@Order(4)
	public int split;
}
