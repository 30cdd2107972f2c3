package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 大乱斗:首次进入UI界面的推送
 * 
 */

@ForReceive(12729)
public class EnrollWaitInitItem {

	// 间隔多少秒开始推送数据
	@Order(10)
	public int intervalSecs;
	
	// 推送的人员信息
	@Order(30)
	public EnrollWaitItem[] enrollnfo;
}
