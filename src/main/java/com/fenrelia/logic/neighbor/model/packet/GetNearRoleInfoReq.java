/*
 * Request 3074 for one player's partners and equipment by role id; it is answered on 3075.
 */
package com.fenrelia.logic.neighbor.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 查看玩家的伙伴和装备 3074
 */
@ForSend
public class GetNearRoleInfoReq {
	@Order(1)
	public long roleId;
}
