package com.fenrelia.logic.arena.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Sent with 4501; the reply is 4551.
 */
@ForSend
public class ArenaChallengeReq {
	@Order(10)
	public long enemyId;
}
