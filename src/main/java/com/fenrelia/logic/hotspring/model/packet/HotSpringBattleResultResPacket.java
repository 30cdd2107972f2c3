/*
 * Wraps a single nested BattleResult received under ID 11147, so the whole battle outcome arrives
 * as one structure.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11147)
public class HotSpringBattleResultResPacket {

	@Order(1)
	public BattleResult battleResult;

}
