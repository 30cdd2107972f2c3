package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城:赠送特产科技信息
 * 
 */

@ForReceive(12723)
public class PresentTechInfo {

	// 索引(1:朱毕,2:灵泉,3:晶源,4:广坑)
	@Order(10)
	public int type;
	
	// 等级
	@Order(20)
	public int level;
	
	// 增加百分比
	@Order(30)
	public float affect_percent;
}
