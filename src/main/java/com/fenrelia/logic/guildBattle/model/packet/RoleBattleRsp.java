/*
 * Received reply wrapping a single BattleResult from the general battle model package.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11756)
public class RoleBattleRsp {
	@Order(1) public BattleResult result;
}
