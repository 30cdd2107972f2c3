package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 军团附加值
 *
 */
 @ForReceive({ })
public class GBAttrValue {
	 // Codes 1 and 2 here match codes 1 and 2 of GuildBattleHeartenInfo.heartenAttr.
	 @Order(1) public byte attrType; // 1表示攻击 2表示防御
	 // Same codes as GuildBattleHeartenInfo.heartenType, but declared int here while that field is
	 // byte.
	 @Order(2) public int attrValueType; // 1表示国家 ，2表示国仇，3表示军团 ,4表示加油
}
