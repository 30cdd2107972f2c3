/*
 * Nested cooldown group decoded in Order: its id, the gold cost, then its slots.
 */
package com.fenrelia.logic.cool.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 冷却组, 如技能为100
@ForReceive({})
public class CoolSlotGroup {
	@Order(1)
	public int groupId;
	/** 每分钟冷却花费的元宝 */
	@Order(2)
	public double gold;
	// CoolMgr.getSlotByID scans this array by slotId.
	@Order(3)
	public CoolSlot[] slots;

	public double getGold() {
		return gold;
	}
}
