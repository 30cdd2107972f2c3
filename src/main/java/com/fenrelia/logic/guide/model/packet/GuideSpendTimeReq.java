/*
 * Request packet holding a role id, system id, event type and time spent, with field positions set
 * by @Order.
 */
package com.fenrelia.logic.guide.model.packet;

import com.fenrelia.network.annotation.Order;

public class GuideSpendTimeReq {
	// 角色Id
	@Order(1)
	public long roleId;

	// 系统ID
	@Order(2)
	public int system;

	// 事件名
	@Order(3)
	public int type;

	// 耗费的时间
	@Order(4)
	public long time;
}
