/*
 * Outgoing request carrying only the id of the activity to join.
 */
package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class JoinAnActivityReq {

	/**
	 * 活动ID号
	 */
	@Order(10)
	public int activityId;
}
