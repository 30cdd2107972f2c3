package com.fenrelia.logic.equip.model;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 2820 to EquipPreTransReq: the stars and the perfection that the destination item would
 * gain. EquipMgr keeps the last one.
 */
@ForReceive(2820)
public class EquipPreTranInfo {

	@Order(1)
	public short starValue;

	@Order(2)
	public short perfectValue;
}
