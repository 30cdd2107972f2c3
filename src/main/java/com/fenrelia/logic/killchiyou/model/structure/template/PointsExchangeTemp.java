/*
 * One exchange offer: its id, the points it needs, and the item id and short count it grants.
 */
package com.fenrelia.logic.killchiyou.model.structure.template;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PointsExchangeTemp {
	@Order(10)
	public int id;
	@Order(20)
	public int needPoints;// 兑换所需功勋积分
	@Order(30)
	public int itemId;// 兑换物品id
	@Order(40)
	public short itemNum;// 兑换物品数量
}
