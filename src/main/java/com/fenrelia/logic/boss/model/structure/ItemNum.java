/*
 * Item id with a short count, listed inside BossRoleAward records.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ItemNum {
	@Order(1)
	public int itemId;
	@Order(2)
	public short itemNum;
}
