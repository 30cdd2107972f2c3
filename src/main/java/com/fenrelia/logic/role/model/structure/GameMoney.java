/*
 * A currency amount nested in other packets: an int type code and its value.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 货币: 类型(0为铜钱)和数额
 */
@ForReceive({})
public class GameMoney {
	@Order(1)
	public int type;
	@Order(2)
	public int value;
}
