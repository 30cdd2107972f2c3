/*
 * Received guild-battle result notice: battle id, losing guild, round, both GuildBattleData sides
 * and a list of GuildBattleArray positions.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.logic.guildBattle.model.structure.GuildBattleArray;
import com.fenrelia.logic.guildBattle.model.structure.GuildBattleData;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 工会战结果通知
 *
 */
 @ForReceive(11755)
public class GBResult {
	@Order(1) public long battleId;
	@Order(2) public long loserGuildId;
	@Order(4) public int mGuildRound;
	@Order(5) public GuildBattleData left;
	@Order(6) public GuildBattleData right;
	@Order(7) public GuildBattleArray mBattleArray[];
}
