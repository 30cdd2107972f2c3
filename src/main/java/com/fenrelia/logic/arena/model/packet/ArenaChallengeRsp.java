/*
 * Challenge reply carrying the copper, prestige and honour values, the dropped items, and the full
 * BattleResult that the battle viewer plays.
 */
package com.fenrelia.logic.arena.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.monster.model.structure.MonsterDrop;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(4551)
public class ArenaChallengeRsp {
	@Order(10)
	public int dropCopper;
	@Order(20)
	public int dropPerstige;
	@Order(30)
	public int dropHonor;
	@Order(40)
	public MonsterDrop[] dropItems;
	@Order(50)
	public BattleResult result;
}
