/*
 * Reply 52 to role creation, carrying only the new role's id.
 */
package com.fenrelia.logic.role.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(52)
public class CreateRoleRes {
	/** 10 新角色id*/
	@Order(10)
	public long roleId;
}
