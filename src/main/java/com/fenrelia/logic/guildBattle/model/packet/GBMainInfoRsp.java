/*
 * Received main-panel reply that both ids in @ForReceive map onto. It bundles a GuildBattleInfo
 * matchup, a hearten array, two GBRoleInfo arrays, a GBRoleFightInfo array and the start
 * countdown, in @Order sequence 1 to 6.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.logic.guildBattle.model.structure.GBRoleFightInfo;
import com.fenrelia.logic.guildBattle.model.structure.GBRoleInfo;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleHeartenInfo;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 工会战主面板回复
 *
 */
@ForReceive({ 11789, 11752 })
public class GBMainInfoRsp {
	@Order(1) public GuildBattleInfo gbInfo;
	@Order(2) public GuildBattleHeartenInfo heartenVect[];
	@Order(3) public GBRoleInfo myRoleInfo[];
	@Order(4) public GBRoleInfo armyRoleInfo[];
	@Order(5) public GBRoleFightInfo fightVect[];
	@Order(6) public int startCountDown;
}
