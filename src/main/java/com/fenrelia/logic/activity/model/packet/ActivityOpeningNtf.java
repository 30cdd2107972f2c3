/*
 * Incoming message, receive id 6001, carrying one ActyInfo of the type ActivityMgr.addActivity
 * takes.
 */
package com.fenrelia.logic.activity.model.packet;

import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 活动开启通知
 */
@ForReceive(6001)
public class ActivityOpeningNtf {
	@Order(10)
	public ActyInfo actyInfo;
}
