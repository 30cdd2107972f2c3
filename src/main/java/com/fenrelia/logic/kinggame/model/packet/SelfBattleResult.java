package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 获取自身战斗结果
 * 
 */

@ForReceive(12601)
public class SelfBattleResult {
    
	//获取自身的战斗结果
	@Order(6)
	public BattleResult[] result;
	
	// 回复的结果(0：返回成功)
	@Order(7)
	public int replyResult;

}
