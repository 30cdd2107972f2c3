/*
 * Packet 12362 read by PartyFightHandler. result_ goes to NEW_BATTLE observers, while rewards_ and
 * fightResult_ are stored on PartyMgr before the battle window opens.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.party.model.structure.PartyRaidsRewards;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 组队战斗结果, handled by PartyFightHandler.
 */
@ForReceive(12362)
public class PartyFightInfo {
	@Order(10)
	public BattleResult result_;
	@Order(20)
	public PartyRaidsRewards rewards_;
	@Order(30)
	public int fightResult_;
}
