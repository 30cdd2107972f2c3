package com.fenrelia.logic.monster.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.monster.model.structure.MonsterDrop;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * A fight against monsters: the reply to 4901, and nested in DungeonFightRsp.
 */
@ForReceive(4951)
public class JungleRes {
	@Order(10)
	public int exp;
	@Order(20)
	public int copper;
	@Order(30)
	public MonsterDrop[] drop;
	@Order(40)
	public BattleResult result;
}
