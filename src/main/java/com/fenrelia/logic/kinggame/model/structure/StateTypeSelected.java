package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 选择的特产类型
 * 
 */

@ForReceive({})
public class StateTypeSelected {

	// 特产信息类型
	// (2,3,4,5,) qin(陕西秦国,商鞅)
	// (6,7,8,9,) wei(陕西王城,兵马)
	// (10,11,12,13,) zhao(江南,妲己)
	// (14,15,16,17,) han(京城周围,韩信)
	// (18,19,20,21,) yan(京城,田文)
	// (22,23,24,25) qi(华北,乐毅)
	// (26,27,28,29,) chu(西安,春申君);
	@Order(20)
	public int stateType;
}
