package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城财富值信息加减少推送
 * 
 */

@ForReceive( { 12737, 12733,
	12734 })
public class StateWealthItem {

	// 王城财富值改变
	@Order(30)
	public int wealthValue;
}
