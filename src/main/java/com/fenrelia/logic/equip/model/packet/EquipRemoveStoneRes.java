package com.fenrelia.logic.equip.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply 2757 to EquipRemoveStoneReq: the item that lost the gem. The item itself changes by push
 * 261.
 */
@ForReceive(2757)
public class EquipRemoveStoneRes {

	@Order(1)
	public long roleId;

	@Order(2)
	public byte containType;

	@Order(3)
	public short cellId;
}
