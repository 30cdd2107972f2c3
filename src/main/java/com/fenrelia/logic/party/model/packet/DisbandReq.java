/*
 * Request 12329 to disband a party, sent with a role id.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 解散队伍 12329
 */
@ForSend
public class DisbandReq {
	@Order(10)
	public long mRoleId;
}
