/*
 * Handles the activity-list response by replacing the activities held in ActivityMgr with the
 * packet's activityInfos and then firing ActivityEvent.REFRESH with that manager.
 */
package com.fenrelia.logic.activity.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.packet.GetActivityListRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6012)
public class GetActivityListHandler extends PacketHandler<GetActivityListRsp> {
	static final Logger LOG = LoggerFactory
			.get(GetActivityListHandler.class);

	@Override
	public void handle(GetActivityListRsp packet) {
		final ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		actyMgr.setActivities(packet.activityInfos);

		// Firing after setActivities lets observers read the whole new list from actyMgr.
		ActivityEvent.REFRESH.notifyObservers(actyMgr);
	}
}
