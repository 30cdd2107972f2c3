/*
 * One reward item, an item id and a short count, used in rank reward lists.
 */
package com.fenrelia.logic.killchiyou.model.structure.template;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ItemInfoTemp {
	@Order(10)
	public int itemId;// 物品id
	@Order(20)
	public short itemNum;// 物品数量
}
