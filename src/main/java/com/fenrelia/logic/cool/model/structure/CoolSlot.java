package com.fenrelia.logic.cool.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 冷却槽
@ForReceive({})
public class CoolSlot {
	@Order(1)
	public int slotId;
	/** Seconds left when the packet arrived. */
	@Order(2)
	public int coolTime;
	/** 是否可用 */
	@Order(3)
	public boolean use;

	// Not on the wire: the time the slot was decoded, to count the cool time down from.
	private long _receivedAt = System.currentTimeMillis();

	/** Seconds left now, 0 once cooled. */
	public int getCoolTime() {
		int passed = (int) ((System.currentTimeMillis() - _receivedAt) / 1000);
		return Math.max(0, coolTime - passed);
	}

	public boolean getUse() {
		return use;
	}

	public boolean isInCoolTime() {
		return getCoolTime() > 0;
	}
}
