/*
 * Per-player award record with id, name, rank, claimed flag and item list; BossMainRoleInfoRsp
 * uses it twice.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BossAwardInfo {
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
	//物品列表
	@Order(9)
	public ItemAwardNum[] mItemList;
}
