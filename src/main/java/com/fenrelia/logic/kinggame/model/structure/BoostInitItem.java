/*
 * Element type of BoostInitInfo.boost_gamer_item; its ForReceive code list is empty, so it has no
 * message code of its own.
 */
package com.fenrelia.logic.kinggame.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BoostInitItem {
	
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
	// 被助威的次数
	@Order(61)
	public int boostNum;
	// 0:停服;其他:上服务器id
	@Order(70)
	public int stateType;
	// 间隔多少秒开始推送数据
	@Order(80)
	public int intervalSecs;
}
