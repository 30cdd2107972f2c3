/*
 * Caves fight push 12406; its one field is the BattleResult.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 洞府战斗
 */
@ForReceive(12406)
public class CavesNtfFightInfo {
	@Order(10)
	public BattleResult result_;
}
