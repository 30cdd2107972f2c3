/*
 * Request 12365 to kick a member or to leave, naming that member's role id.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 踢出或离开队伍 12365
 */
@ForSend
public class RemoveReq {
	@Order(10)
	public long mRoleId;
}
