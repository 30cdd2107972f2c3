/*
 * Outgoing guard invitation that names the invited role by name, not by id.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 邀请护镖 3229
 */
@ForSend
public class InviteProtectedReq {
	@Order(1)
	public String inviteRoleName;
}
