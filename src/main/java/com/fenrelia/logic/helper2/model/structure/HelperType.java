package com.fenrelia.logic.helper2.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * A helper tab (1 日常任务, 2 世界活动) and the ids of its templates, in display order.
 */
@ForReceive({})
public class HelperType {
	@Order(1)
	public int id;
	@Order(2)
	public boolean isShowActive;
	@Order(3)
	public int[] items;
}
