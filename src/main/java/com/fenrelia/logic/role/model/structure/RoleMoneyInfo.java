/*
 * A nested role structure with four int balances, read in the sequence of their @Order tags.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class RoleMoneyInfo {
	/** 10 元宝*/
	@Order(10)
	public int gold;
	/** 20 铜钱*/
	@Order(20)
	public int copper;
	/** 30 灵气*/
	@Order(30)
	public int lingqi;
	/** 40 荣誉*/
	@Order(40)
	public int honor;
}
