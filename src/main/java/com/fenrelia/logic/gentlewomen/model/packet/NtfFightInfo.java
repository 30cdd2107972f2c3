/*
 * Received outcome of a fight: the battle result plus the exp, copper and prestige amounts it
 * granted.
 */
package com.fenrelia.logic.gentlewomen.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12109)
public class NtfFightInfo {
	
	@Order(10)
	public BattleResult result_;
	
	@Order(20)
	public int exp_;
	
	@Order(30)
	public int copper_;
	
	@Order(40)
	public int prestige_;
}
