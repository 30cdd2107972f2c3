/*
 * Handles the activity-closed notification by dropping the packet's activity from the shared
 * ActivityMgr and then firing ActivityEvent.REFRESH with that manager.
 */
package com.fenrelia.logic.activity.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.packet.ActivityClosedNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6003)
public class ActivityClosedNtfHandler extends PacketHandler<ActivityClosedNtf> {
	
	static final Logger LOG = LoggerFactory.get(ActivityClosedNtfHandler.class);
	@Override
	public void handle(ActivityClosedNtf packet) {
		final ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		// Removal runs before the notify, so observers handed actyMgr already see the activity
		// gone.
		actyMgr.removeActivity(packet.activityInfo);
		ActivityEvent.REFRESH.notifyObservers(actyMgr);
	}
}
