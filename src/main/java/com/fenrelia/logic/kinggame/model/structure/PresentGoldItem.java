package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城:返回赠送的金币总数或赠送的银币总数
 * 
 */

@ForReceive({})
public class PresentGoldItem {

	// 赠送的金币数或赠送的银币数
	@Order(20)
	public int presentGold;
}
