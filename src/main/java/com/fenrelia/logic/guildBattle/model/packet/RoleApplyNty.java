/*
 * Received notice pairing a guild id with the GBRoleInfo of one role, in that order.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.logic.guildBattle.model.structure.GBRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11785)
public class RoleApplyNty {
	@Order(1) public long guildId;
	@Order(2) public GBRoleInfo info;
}
