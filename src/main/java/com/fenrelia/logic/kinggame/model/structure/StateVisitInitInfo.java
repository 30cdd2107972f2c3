package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城:拜访初始化信息
 * 
 */

@ForReceive(12714)
public class StateVisitInitInfo {

	// 所有登陆玩家银币+1
	@Order(10)
	public int cost_copper;
	
	// 所有登陆玩家声望+1
	@Order(20)
	public int get_prestige_for_visit_copper;
	
	// 本次拜访金币花费
	@Order(30)
	public int cost_golds;
	
	// 所有登陆玩家声望+1
	@Order(40)
	public int get_prestige_for_visit_gold;
	
	// 总次数2的话的花费
	@Order(50)
	public int cost_golds_two;
	
	// 总次数2的话所有登陆玩家声望+1
	@Order(60)
	public int get_prestige_for_visit_gold_two;
	
	// 当前拜访次数
	@Order(61)
	public int currentVisitNum;
	
	// 拜访总次数
	@Order(63)
	public int totalVisitNum;
}
