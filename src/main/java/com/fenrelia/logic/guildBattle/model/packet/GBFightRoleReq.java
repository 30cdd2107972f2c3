/*
 * Outgoing request carrying a single ordered field, the battle id.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class GBFightRoleReq {
	@Order(1) public long battleId;
}
