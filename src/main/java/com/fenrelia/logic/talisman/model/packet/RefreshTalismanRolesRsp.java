/*
 * Incoming message bound to id 11916 whose only field, at position 10, is the newly drawn random
 * role list.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.logic.talisman.model.structure.SnatchRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11916)
public class RefreshTalismanRolesRsp {

	@Order(10)
	public SnatchRoleInfo[] roleList; //刷出来的随机玩家列表
}
