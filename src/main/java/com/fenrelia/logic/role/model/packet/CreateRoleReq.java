/*
 * Sent to create a role. Account, name and type id are written in @Order sequence 10, 20, 30.
 */
package com.fenrelia.logic.role.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class CreateRoleReq {
	/** 10 账号*/
	@Order(10)
	public String roleAccount;
	/** 20 角色名*/
	@Order(20)
	public String roleName;
	/** 30 角色类型id*/
	@Order(30)
	public short roleTypeId;
}
