/*
 * Byte-keyed array position holding the GuildBattleGroup entries that GBResult lists.
 */
package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.Order;

/**
 * 描述: 阵位数据
 *
 */
public class GuildBattleArray {
	@Order(1) public byte arrayId;
	@Order(2) public GuildBattleGroup battleGroup[];
}
