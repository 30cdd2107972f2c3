package com.fenrelia.logic.equip.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One strengthened attribute of an item: its type (the order of EquipMgr.getStrByType) and value.
 */
@ForReceive({})
public class EquipAttr {

	@Order(1)
	public int equipType;

	@Order(2)
	public int equipValue;
}
