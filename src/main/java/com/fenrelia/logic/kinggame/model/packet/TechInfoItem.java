package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 王城:返回基本科技的等级和增加的百分比信息
 * 
 */

@ForReceive(12725)
public class TechInfoItem {

	// 主笔等级
	@Order(10)
	public int zhubi_level;

	// 主笔增加的百分比
	@Order(42)
	public float zhubi_percent;

	// 灵泉等级
	@Order(20)
	public int lingquan_level;

	// 灵泉增加的百分比
	@Order(44)
	public float lingquan_percent;

	// 晶原等级
	@Order(30)
	public int jingyuan_level;

	// 晶原增加的百分比
	@Order(50)
	public float jingyuan_percent;

	// 广坑等级
	@Order(40)
	public int guangkuang_level;

	// 广坑增加的百分比
	@Order(60)
	public float guangkuang_percent;
}
