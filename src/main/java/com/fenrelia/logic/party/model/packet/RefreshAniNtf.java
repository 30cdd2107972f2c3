package com.fenrelia.logic.party.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 兽笼刷新动画: the slots that were refreshed.
 */
@ForReceive(12360)
public class RefreshAniNtf {
	@Order(10)
	public int[] mSlots;
}
