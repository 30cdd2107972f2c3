package com.fenrelia.logic.monster.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Sent with 4901 to fight a monster group; the reply is JungleRes.
 */
@ForSend
public class JungleReq {
	@Order(10)
	public int monsterGroupId;
}
