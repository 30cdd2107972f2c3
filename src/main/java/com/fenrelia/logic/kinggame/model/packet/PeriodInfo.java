package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.logic.kinggame.model.structure.PeriodItem;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 历代王城信息
 * 
 */

@ForReceive(12727)
public class PeriodInfo {
   
	//玩家信息
	@Order(20)
	public PeriodItem[] period_item;
	
}
