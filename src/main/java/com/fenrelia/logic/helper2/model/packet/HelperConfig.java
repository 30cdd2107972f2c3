package com.fenrelia.logic.helper2.model.packet;

import com.fenrelia.logic.helper2.model.structure.HelperReward;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 宝箱奖励配置: mItems[n-1] is the reward of the chest whose pointId is n.
 */
@ForReceive(8255)
public class HelperConfig {
	@Order(1)
	public HelperReward[] mItems;
}
