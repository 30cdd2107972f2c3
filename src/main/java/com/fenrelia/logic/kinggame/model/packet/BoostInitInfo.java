package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.logic.kinggame.model.structure.BoostInitItem;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 遍历助威结束,会收到这个包
 * 
 */

@ForReceive(12610)
public class BoostInitInfo {

	// 遍历助威结束的信息数组
	@Order(20)
	public BoostInitItem[] boost_gamer_item;
}
