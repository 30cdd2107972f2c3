/*
 * Reward tier covering ranks between minRank and maxRank, with a description string and an
 * ItemInfoTemp array of rewards.
 */
package com.fenrelia.logic.killchiyou.model.structure.template;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class PointsRankRewardTemp {
	@Order(10)
	public int minRank;// 排名范围低
	@Order(20)
	public int maxRank;// 排名范围高
	@Order(30)
	public String rankDesc;// 排名描述
	@Order(40)
	public ItemInfoTemp[] rewards;// 排名奖励
}
