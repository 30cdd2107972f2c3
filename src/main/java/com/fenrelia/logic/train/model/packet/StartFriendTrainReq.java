/*
 * Outgoing start request in a friend's cave carrying partner, mode and type, then the friend's
 * role id, and no cost fields unlike StartTrainReq.
 */
package com.fenrelia.logic.train.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 在好友洞府开始修炼
 */
@ForSend
public class StartFriendTrainReq {
	@Order(10)
	public long partnerId;

	@Order(20)
	public int mode;

	@Order(30)
	public int type;

	@Order(40)
	public long friendRoleId;
}
