/*
 * Outgoing answer to an invite; InviteBubbleInfo fills mRoleId from the received
 * ConfirmInviteNotify.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 回复护镖邀请 3231 (mAnswer 0拒绝 1接受)
 */
@ForSend
public class ReplyInviteReq {
	@Order(1)
	public long mRoleId;
	@Order(2)
	public byte mAnswer;
}
