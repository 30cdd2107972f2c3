package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 活动关闭通知
 */
@ForReceive(6003)
public class ActivityClosedNtf {
	/**
	 * 被关闭的活动信息
	 */
	@Order(10)
	public ActyInfo activityInfo;
}
