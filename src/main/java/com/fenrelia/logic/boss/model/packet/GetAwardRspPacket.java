/*
 * Inbound reply to an award claim: a short type, then an array of item id and count pairs.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.logic.boss.model.structure.ItemAwardNum;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6065)
public class GetAwardRspPacket {
	@Order(1)
	public short type;
	//物品列表
	@Order(2)
	public ItemAwardNum[] mItemNum;
}
