package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 2756 to EquipInsertStoneReq: the item that took the gems. The item itself changes by push
 * 261.
 */
@ForReceive(2756)
public class EquipInsertStoneRes {

	@Order(1)
	public long roleId;

	@Order(2)
	public byte containType;

	@Order(3)
	public short cellId;
}
