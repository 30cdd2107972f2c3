/*
 * Outgoing request naming an activity and the value and appendId pair that ActyAwardInfo also
 * carries.
 */
package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class GetActivityRewardReq {
	/**
	 * 活动ID
	 */
	@Order(10)
	public int activityId;
	/**
	 * 奖励的类型
	 */
	@Order(20)
	public int value;
	/**
	 * 奖励的条件
	 */
	@Order(30)
	public int appendId;
}
