/*
 * Award type holder with no ForSend or ForReceive annotation.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.Order;

public class GetAwardReq {
	@Order(1)
	public short bossGetAwardType;
}
