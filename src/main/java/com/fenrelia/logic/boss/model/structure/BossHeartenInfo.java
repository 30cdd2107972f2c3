/*
 * Hearten state: gold and hor variants each carry a count, a total rate and a cost, then one
 * overall total count.
 */
package com.fenrelia.logic.boss.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class BossHeartenInfo {
	@Order(1)
	public int goldNum;
	@Order(2)
	public int goldTotalRate;
	@Order(3)
	public int goldCost;
	@Order(4)
	public int horNum;
	@Order(5)
	public int horTotalRate;
	@Order(6)
	public int horCost;
	@Order(7)
	public int totalNum;
}
