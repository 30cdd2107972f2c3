package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城:科技赠送信息
 * 
 */

@ForReceive({})
public class TechInfoPresent {

	// 索引(1:朱毕,2:灵泉,3:晶源,4:广坑,5:金币)
	@Order(10)
	public int type;
	
	// 赠送的百分比或银币数等
	@Order(20)
	public int presentCopper;
}
