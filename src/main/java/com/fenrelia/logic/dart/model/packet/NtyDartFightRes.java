/*
 * Incoming 3223 result of a robbery fight: copper and exp values, then the nested BattleResult,
 * which is read last.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 劫镖战斗 3223
 */
@ForReceive(3223)
public class NtyDartFightRes {
	@Order(1)
	public int copper;
	@Order(2)
	public int exp;
	@Order(3)
	public BattleResult result;
}
