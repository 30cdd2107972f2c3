package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城:登基奖励
 * 
 */

@ForReceive(12736)
public class KingRewardItem {

	// 王城财富奖励
	@Order(30)
	public int stateWealth;
}
