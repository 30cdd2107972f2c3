/*
 * Element of PeriodInfo.period_item. state_period is declared last but has the lowest Order (10),
 * and roleTypeId and level are shorts.
 */
package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PeriodItem {
	
	// id
	@Order(20)
	public long roleId;
	// 玩家名字
	@Order(30)
	public String roleName;
	// 玩家职业
	@Order(40)
	public short roleTypeId;
	// 玩家等级
	@Order(50)
	public int roleStar;
	// 玩家统治期
	@Order(60)
	public short level;
	// 王城城名
	@Order(70)
	public String state_name;
	// 每王城每天奖励金币数
	@Order(80)
	public int reward_gold;
	// 届数
	@Order(10)
	public int state_period;
}
