package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 活动冻结通知
 */
@ForReceive(6004)
public class ActivityFreezeNtf {
	/**
	 * 被冻结的活动信息
	 */
	@Order(10)
	public ActyInfo activityInfo;
}
