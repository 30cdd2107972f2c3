/*
 * Incoming response, receive id 6024, carrying one ActyInfo, the type ActivityMgr.updateActivity
 * accepts.
 */
package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6024)
public class GetActivityRewardRsp {
	@Order(10)
	public ActyInfo activityInfo;
}
