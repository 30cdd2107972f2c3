/*
 * Received result of a battle: its id, the losing guild, the round, both GuildBattleData sides and
 * a GB2Action list.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.logic.guildBattle.model.structure.GB2Action;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleData;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 服务器结果
 *
 */
 @ForReceive(11758)
public class GB2Result {
	 @Order(1) public  long battleId;
	 @Order(2) public  long loserGuildId;
	 @Order(4) public  int mGuildRound;
	 @Order(5) public  GuildBattleData left;
	 @Order(6) public  GuildBattleData right;
	 @Order(7) public GB2Action resultAction[];
}
