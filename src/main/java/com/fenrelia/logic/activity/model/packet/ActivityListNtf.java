/*
 * Incoming message, receive id 6007, carrying an ActyInfo array of the type
 * ActivityMgr.setActivities accepts.
 */
package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6007)
public class ActivityListNtf {
	@Order(10)
	public ActyInfo[] actyInfos;
}
