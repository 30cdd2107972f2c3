/*
 * Incoming body under opcode 54 that carries one SceneRoleInfo for the role.
 */
package com.fenrelia.logic.login.model.packet;

import com.fenrelia.logic.role.model.structure.SceneRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(54)
public class LoginRes {
	/** 10 角色信息*/
	@Order(10)
	public SceneRoleInfo roleInfo;
}
