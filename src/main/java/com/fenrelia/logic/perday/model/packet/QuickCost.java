/*
 * Outgoing packet whose fields are written in @Order sequence: the cost flag first, then the
 * mission id.
 */
package com.fenrelia.logic.perday.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 快速获取金钱,应对休闲类任务
 * 
 *
 */

@ForSend
public class QuickCost {
	@Order(1)
	public boolean isCost;	//是否消耗铜钱
	@Order(2)
	public int missionId;
}
