package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 助威人数改变
 * 
 */

@ForReceive(12735)
public class BoostNumItem {

	// 被助威role_id
	@Order(20)
	public long boostRoleId;
	// 助威数量
	@Order(30)
	public int num;
}
