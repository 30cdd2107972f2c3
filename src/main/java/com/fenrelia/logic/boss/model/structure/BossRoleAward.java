/*
 * Player award record like BossAwardInfo, but its items are ItemNum entries under order 5 instead.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BossRoleAward {
	@Order(1)
	public long roleId;
	@Order(2)
	public String roleName;
	//排名
	@Order(3)
	public int rank;
	// 是否领取
	@Order(4)
	public boolean isAward;
	//物品信息
	@Order(5)
	public ItemNum[] itemNum;
	
}
