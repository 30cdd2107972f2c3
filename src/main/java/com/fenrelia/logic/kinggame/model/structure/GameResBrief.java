package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 战斗结果简报
 * 
 */

@ForReceive(12704)
public class GameResBrief {

	// 玩家名1
	@Order(10)
	public String winRoleName1;

	// 玩家名2
	@Order(20)
	public String failureRoleName1;

	// 排名
	@Order(30)
	public int ranking;

	// 0:无结果;其他:winer;相反:failure
	@Order(40)
	public int stateType1;
}
