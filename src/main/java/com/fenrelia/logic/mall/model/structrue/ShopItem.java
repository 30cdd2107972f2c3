package com.fenrelia.logic.mall.model.structrue;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One shop of the mall, shown as one tab.
 */
@ForReceive({})
public class ShopItem {

	@Order(1)
	public byte shopId;

	@Order(2)
	public String shopName;

	@Order(3)
	public ItemCell[] items;
}
