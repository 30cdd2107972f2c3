/*
 * Gold hurt settings: gold cost, points gained and fatal-hit probability, with no daily cap unlike
 * the copper one.
 */
package com.fenrelia.logic.killchiyou.model.structure.template;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class GoldHurtTemp {
	@Order(10)
	public int costGold;// 元宝花费
	@Order(20)
	public int obtainPoints;// 获得功勋积分
	@Order(30)
	public double fatalHitProb;// 巨额伤害概率
}
