/*
 * Receive type tagged 30005 that carries a single BattleResult field, which has no @Order tag.
 */
package com.fenrelia.logic.palace.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.network.annotation.ForReceive;

/**
 * 战斗结果返回
 */
@ForReceive(30005)
public class PalaceBattleResultRes {
	public BattleResult result;
}
