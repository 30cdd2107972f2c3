/*
 * One hearten option with a type, an attribute and its value, a cost type and cost value, and
 * current and maximum counts.
 */
package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 加油信息类
 *
 */
 @ForReceive({ })
public class GuildBattleHeartenInfo {
	 @Order(1) public byte heartenType;// 1表示国家 ，2表示国仇，3表示军团 ,4表示加油
	 // 1表示攻击，2表示防御，3表示元宝，4表示贡献
	 @Order(2)public byte heartenAttr;
	 @Order(3)public int heartenValue;
	 // 1表示攻击，2表示防御，3表示元宝，4表示贡献
	 @Order(4)public byte heartenCostType;
	 @Order(5)public int heartenCostValue;

	 // curNum and maxNum are plain ints, and nothing here keeps curNum within maxNum.
	 @Order(6)public int curNum;
	 @Order(7)public int maxNum;
}
