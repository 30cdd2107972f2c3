package com.fenrelia.logic.item.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;
import com.fenrelia.logic.item.model.structure.SellItem;

/**
 * Request 210: sells the listed cells of a container (0 bag, 3 the upgrade-star container).
 */
@ForSend
public class TotalSellGoods {

	@Order(1)
	public byte bagType;

	@Order(2)
	public SellItem[] items;
}
