/*
 * Handles the activity-freeze notification by passing the packet's activity info to
 * ActivityMgr.updateActivity and then firing ActivityEvent.REFRESH with that manager.
 */
package com.fenrelia.logic.activity.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.packet.ActivityFreezeNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6004)
public class ActivityFreezeNtfHandler extends PacketHandler<ActivityFreezeNtf> {

	static final Logger LOG = LoggerFactory
			.get(ActivityFreezeNtfHandler.class);
	@Override
	public void handle(ActivityFreezeNtf packet) {
		final ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		// The update runs before the notify, so REFRESH observers reading actyMgr see the new
		// info; the reward-issue and join handlers use the same update path.
		actyMgr.updateActivity(packet.activityInfo);
		ActivityEvent.REFRESH.notifyObservers(actyMgr);
	}
}
