package com.fenrelia.logic.battle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One whole battle: both sides and the actions to play. It arrives inside the packets of the
 * modules that fight.
 */
@ForReceive({})
public class BattleResult {
	@Order(10)
	public long loserId;
	@Order(20)
	public BattleData left;
	@Order(30)
	public BattleData right;
	/** Sorted in place by actionIndex when the battle starts. */
	@Order(40)
	public BattleAction[] resultActions;
}
