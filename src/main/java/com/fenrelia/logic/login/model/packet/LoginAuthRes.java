package com.fenrelia.logic.login.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply to LoginAuthReq (3). roleId is RoleMgr.GAME_INVALID_ROLE_ID when the account has no role
 * yet.
 */
@ForReceive(53)
public class LoginAuthRes {
	/** 10 账号下的角色id*/
	@Order(10)
	public long roleId;
}
