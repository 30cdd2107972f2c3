package com.fenrelia.logic.arena.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * One row of the top-20 list; arrives inside ArenaTop20Rsp.
 */
@ForReceive({})
public class ArenaInfo {
	@Order(10)
	public int ranking;
	@Order(20)
	public String name;
	@Order(30)
	public short level;
	@Order(40)
	public int fightingForce;
	@Order(50)
	public int copper;
	@Order(60)
	public int prestige;
}
