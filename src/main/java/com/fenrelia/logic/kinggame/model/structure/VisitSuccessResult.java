package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城:自己拜访后成功的结果
 * 
 */

@ForReceive(12602)
public class VisitSuccessResult {

	// 拜访类型(1:金币,2:银币)
	@Order(10)
	public int visit_type;
	
	// 当前拜访次数
	@Order(9)
	public int cur_visit_num;
	
	// 花费的花费(金币或银币)
	@Order(20)
	public int cost_money;
	
	// 获得的声望
	@Order(30)
	public int get_prestige_for_visit_money;
	
	// 王国总的拜访的金币或银币
	@Order(40)
	public int king_total_visit_money;
}
