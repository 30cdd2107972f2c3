package com.fenrelia.logic.battle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One step of a battle. Steps with the same actionIndex play together. argData holds the step's
 * arguments, big-endian, strings as a 16-bit length and the bytes; each SoldierAction subclass
 * documents its own layout.
 */
@ForReceive({})
public class BattleAction {
	@Order(10)
	public int actionIndex;
	/** SoldierAction.ACT ... SoldierAction.TALISMAN_ATK */
	@Order(20)
	public int actionType;
	@Order(30)
	public byte[] argData;
}
