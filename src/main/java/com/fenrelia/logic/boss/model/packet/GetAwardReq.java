/*
 * Outbound request to claim a boss award, chosen by a short awardType.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class GetAwardReq {
	@Order(1)
	public short awardType;
}
