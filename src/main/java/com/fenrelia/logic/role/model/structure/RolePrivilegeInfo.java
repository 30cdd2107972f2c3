/*
 * A nested role structure: VIP level as a byte, then total recharged gold as an int.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class RolePrivilegeInfo {
	/** 10 VIP等级*/
	@Order(10)
	public byte vipLevel;
	/** 20 累计充值元宝*/
	@Order(20)
	public int rechargeGold;
}
