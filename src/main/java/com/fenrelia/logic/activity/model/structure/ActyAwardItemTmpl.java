/*
 * One item entry in an award template: an item id and a short count.
 */
package com.fenrelia.logic.activity.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ActyAwardItemTmpl {
	
	/**
	 * 奖励道具数量
	 */
	@Order(10)
	public short amount;
	
	/**
	 * 奖励道具ID
	 */
	@Order(20)
	public int itemId;
}
