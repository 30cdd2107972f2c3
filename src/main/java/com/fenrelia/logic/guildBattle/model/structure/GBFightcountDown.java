/*
 * Wraps one int fight countdown and lists no receive id in @ForReceive.
 */
package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 战斗倒计时
 *
 */
@ForReceive({})
public class GBFightcountDown {
	@Order(1) public int fightDown; // 单位:秒
}
