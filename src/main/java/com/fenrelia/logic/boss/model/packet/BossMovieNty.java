/*
 * Inbound boss movie notice carrying a single BattleResult from the battle module.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.network.annotation.ForReceive;

@ForReceive(6063)
public class BossMovieNty {
	public BattleResult result;
}
