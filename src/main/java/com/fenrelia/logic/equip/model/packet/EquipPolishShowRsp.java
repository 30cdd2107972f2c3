package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.logic.equip.model.structure.EquipAttr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 2759 to EquipPreUpStarReq: the copper and the gold of the next strengthening, its success
 * rate, and the attributes now and after it.
 */
@ForReceive(2759)
public class EquipPolishShowRsp {

	@Order(1)
	public int copper;

	@Order(2)
	public int needGold;

	@Order(3)
	public int succesRate;

	@Order(4)
	public EquipAttr[] curEquipAttr;

	@Order(5)
	public EquipAttr[] nextEquipAttr;
}
