/*
 * Sent under opcode 4 by LoginAuthHandler with the role id from LoginAuthRes.
 */
package com.fenrelia.logic.login.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class LoginReq {
	/** 10 角色id*/
	@Order(10)
	public long roleId;
}
