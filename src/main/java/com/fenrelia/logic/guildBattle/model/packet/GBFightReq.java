/*
 * Outgoing request whose only ordered field is the id of a battle.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 观战
 *
 */
@ForSend
public class GBFightReq {
	@Order(1) public long battleId;
}
