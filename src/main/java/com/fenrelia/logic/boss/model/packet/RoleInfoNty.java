/*
 * Inbound roster change: type 0 adds and type 1 removes the attached RoleInfo player.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.logic.boss.model.structure.RoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6062)
public class RoleInfoNty {
	// 0添加 1移除
	@Order(1)
	public byte type;
	// 玩家信息
	@Order(2)
	public RoleInfo mRole;
}
