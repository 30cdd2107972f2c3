/*
 * Message 12716 lists the reward request terms: obtainable copper and auras, gold costs per
 * option, a request cap and the current count, whose Order 55 sits before the cap's 60.
 */
package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12716)
public class ReqRewardInitInfo {

	// 王周可以获取的银币
	@Order(10)
	public int request_copper;
	// 王周可以获取的兵马
	@Order(20)
	public int auras;
	// 每次花费金币可以获取的银币
	@Order(30)
	public int cost_golds_for_copper;
	// 每次花费金币可以获取的兵马
	@Order(40)
	public int cost_golds_for_auras;
	// 每次花费金币可以获取的银币+兵马
	@Order(50)
	public int cost_golds_for_copper_auras;
	// 可以请求银币次数上限
	@Order(60)
	public int request_num_limit;
	// 当前请求数（无论成功或失败，只要点击了就累加）
	@Order(55)
	public int cur_req_num;
}
