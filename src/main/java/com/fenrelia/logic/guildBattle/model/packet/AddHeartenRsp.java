/*
 * Received reply whose only field is an array of GuildBattleHeartenInfo entries, one per hearten
 * record.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.logic.guildBattle.model.structure.GuildBattleHeartenInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 加油信息回复
 *
 */
@ForReceive(11754)
public class AddHeartenRsp {
	@Order(1) public GuildBattleHeartenInfo[] heartenInfo;
}
