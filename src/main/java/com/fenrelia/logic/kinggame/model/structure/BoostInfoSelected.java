/*
 * Record with an empty ForReceive code list, shaped like BoostInitItem but with ranking in place
 * of boostNum and intervalSecs, and with stateType at Order 80 instead of 70.
 */
package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BoostInfoSelected {
	
	// id
	@Order(20)
	public long roleId;
	// 玩家名字
	@Order(30)
	public String boostGamerName;
	// 玩家职业
	@Order(40)
	public int roleTypeId;
	// 玩家等级
	@Order(50)
	public int roleStar;
	// 助威需要的银币
	@Order(60)
	public int costCoppersForBoost;
	// 玩家排名
	@Order(70)
	public int ranking;
	// 0:停服;其他:上服务器id
	@Order(80)
	public int stateType;
}
