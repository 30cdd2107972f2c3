package com.fenrelia.logic.battle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One side of a battle.
 */
@ForReceive({})
public class BattleData {
	@Order(10)
	public String roleName;
	@Order(20)
	public short level;
	@Order(30)
	public int totalForce;
	/** 怒气, a negative value hides the side's rage bar */
	@Order(40)
	public int rage;
	@Order(50)
	public BattleSoldierInfo[] soldiers;
}
