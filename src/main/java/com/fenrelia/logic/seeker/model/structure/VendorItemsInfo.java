/*
 * One catalogue entry: its own id, the shop area, the item sold, then currency type and price, in
 * @Order sequence.
 */
package com.fenrelia.logic.seeker.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One vendor entry of the catalogue.
 */
@ForReceive({})
public class VendorItemsInfo {
	@Order(10)
	public int id_;
	@Order(20)
	public int area_;
	@Order(30)
	public int items_id_;
	@Order(40)
	public int currency_type_;
	@Order(50)
	public int currency_value_;
}
