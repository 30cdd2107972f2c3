/*
 * Request 12331 to join the party with the given id.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 申请加入队伍 12331
 */
@ForSend
public class JoinPartyReq {
	@Order(10)
	public int mPartyId;
}
