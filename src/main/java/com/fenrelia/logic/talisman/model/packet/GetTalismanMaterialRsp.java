/*
 * Incoming message bound to id 11924 whose only field, at position 10, lists the roles that hold
 * the requested material.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.logic.talisman.model.structure.SnatchRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11924)
public class GetTalismanMaterialRsp {

	@Order(10)
	public SnatchRoleInfo[] roleList;  //拥有材料的玩家列表 
}
