package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 抓捕、劫狱
 * order:12517
 */
@ForSend
public class ArrestReq {
	/**名额位置*/
	@Order(10)
	public int slotsNum_;
	/**被抓捕者roleId*/
	@Order(20)
	public long roleId_;
	/**被操作者roldId*/
	@Order(30)
	public long attentionRoleId_ ;
}
