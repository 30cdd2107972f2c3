/*
 * One invitee's role id, current invite count and cooldown, read nested inside
 * OpenInviteListNotify.
 */
package com.fenrelia.logic.dart.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 被邀请人的邀请次数和冷却
 */
@ForReceive({})
public class OpenInviteList {
	@Order(1)
	public long mRoleId;
	@Order(2)
	public int mCurvalue;
	@Order(3)
	public int mCooldown;
}
