/*
 * One attribute type and value pair, read nested inside DemonExchangeInfo.
 */
package com.fenrelia.logic.demon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 仙元属性
 */
@ForReceive({})
public class AttrValue {
	@Order(1)
	public int attrType;
	@Order(2)
	public int attrValue;
}
