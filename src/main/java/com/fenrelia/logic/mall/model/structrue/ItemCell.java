package com.fenrelia.logic.mall.model.structrue;

import com.fenrelia.logic.role.model.structure.GameMoney;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One item on sale in a shop: its list price (money) and the price paid (realMoney).
 */
@ForReceive({})
public class ItemCell {

	@Order(1)
	public short cellId;

	@Order(2)
	public int itemId;

	@Order(3)
	public byte shopId;

	@Order(4)
	public GameMoney money;

	@Order(5)
	public GameMoney realMoney;
}
