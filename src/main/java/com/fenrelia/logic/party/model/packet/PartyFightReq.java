/*
 * Request 12335 to start the party's fight, sent with a role id.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 进入战斗 12335
 */
@ForSend
public class PartyFightReq {
	@Order(10)
	public long mRoleId;
}
