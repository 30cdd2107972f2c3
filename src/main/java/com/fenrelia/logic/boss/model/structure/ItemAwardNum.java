/*
 * Item id with a short count, used by award claim replies and BossAwardInfo.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ItemAwardNum {
	@Order(1)
	public int itemId;
	@Order(2)
	public short itemNum;
}
