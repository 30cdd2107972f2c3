/*
 * Incoming 3230 invite carrying the inviter's name and role id; InviteBubbleInfo echoes that id
 * back in ReplyInviteReq.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 收到护镖邀请 (邀请 3229 之后推送给被邀请人)
 */
@ForReceive(3230)
public class ConfirmInviteNotify {
	@Order(1)
	public String mName;
	@Order(2)
	public long mRoleId;
}
