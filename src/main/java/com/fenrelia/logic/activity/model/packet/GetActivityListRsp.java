/*
 * Incoming response, receive id 6012, carrying an ActyInfo array like the one ActivityListNtf
 * carries.
 */
package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6012)
public class GetActivityListRsp {
	@Order(10)
	public ActyInfo[] activityInfos;
}
