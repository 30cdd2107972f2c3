package com.fenrelia.logic.seeker.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Refresh price of one area: 1 is paid in copper, 2 in gold.
 */
@ForReceive({})
public class ShopAreaItemsInfo {
	@Order(10)
	public int area_;
	@Order(20)
	public int currency_value_;
}
