/*
 * Incoming message, receive id 6002, whose one ActyInfo field holds the activity the notice
 * concerns.
 */
package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 可以领取活动奖励通知
 */
@ForReceive(6002)
public class ActivityIssueRewardNtf {
	@Order(10)
	public ActyInfo activityInfo;
}
