/*
 * Incoming 3242 result of a guard invite, giving a status code and a role name.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 护镖邀请结果 3242
 */
@ForReceive(3242)
public class InviteProtectedNtf {
	@Order(1)
	public int mStatus;
	@Order(2)
	public String mRoleName;
}
