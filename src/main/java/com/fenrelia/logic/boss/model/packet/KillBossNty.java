/*
 * Inbound notice naming the player who killed the boss, with a temporary coin amount.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6059)
public class KillBossNty {
	// 玩家ID
	@Order(1)
	public long roleId;
	// 玩家名称
	@Order(2)
	public String roleName;
	// 临时金币
	@Order(3)
	public int copper;

}
