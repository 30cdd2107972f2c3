/*
 * Incoming 3240 list of per-invitee counts and cooldowns plus mTotalMax; OpenInviteListHandler
 * stores it whole in DartRealMgr.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.logic.dart.model.structure.OpenInviteList;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 护镖邀请列表 3240
 */
@ForReceive(3240)
public class OpenInviteListNotify {
	@Order(1)
	public OpenInviteList[] mList;
	@Order(2)
	public int mTotalMax;
}
