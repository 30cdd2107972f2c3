/*
 * Copper hurt settings: cost, points gained, fatal-hit probability and the daily cap that
 * getRemainCopperHurtTimes subtracts from.
 */
package com.fenrelia.logic.killchiyou.model.structure.template;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class CopperHurtTemp {
	@Order(10)
	public int costCopper;// 铜币花费
	@Order(20)
	public int obtainPoints;// 获得功勋积分
	@Order(30)
	public double fatalHitProb;// 巨额伤害概率
	@Order(40)
	public short dailyMaxTimes;// 每日伤害次数
}
