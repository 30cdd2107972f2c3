/*
 * Push 60: the role whose attributes changed, then key/value pairs, each holding a new value.
 */
package com.fenrelia.logic.role.model.packet;

import com.fenrelia.logic.role.model.structure.RoleAttrPair;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 角色属性改变通知
 */
@ForReceive(60)
public class RoleAttrChangedNty {
	@Order(1)
	public long roleId;
	@Order(2)
	public RoleAttrPair[] pairs;
}
