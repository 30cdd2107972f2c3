/*
 * A generic string, int, int triple, used here for refined items as name, count and colour.
 */
package com.fenrelia.logic.party.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 炼化所得道具: name, count and colour.
 */
@ForReceive({})
public class StringIntInt {
	@Order(10)
	public String key_;
	@Order(20)
	public int values_;
	@Order(30)
	public int color_;
}
