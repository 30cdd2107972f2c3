/*
 * Reward bundle for one hand category, with currency rewards as int-to-double pairs and item
 * rewards as int-to-int pairs. It is marked with no opcode of its own.
 */
package com.fenrelia.logic.beautypageant.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BeautyPageantRewards {
	
	// 货币奖励
		@Order(value = 10)
	public KeyValuesIntDouble[] currency_;
		// 道具奖励
		@Order(value = 20)
	public KeyValuesIntInt[] items_;

}
