/*
 * Handles the activity-opening notification: the packet's actyInfo is added to the shared
 * ActivityMgr through addActivity, and ActivityEvent.REFRESH is then fired with that manager.
 */
package com.fenrelia.logic.activity.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.packet.ActivityOpeningNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6001)
public class ActivityOpeningNtfHandler extends PacketHandler<ActivityOpeningNtf> {

	static final Logger LOG = LoggerFactory
			.get(ActivityOpeningNtfHandler.class);
	@Override
	public void handle(ActivityOpeningNtf packet) {
		final ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		// The add comes before the notify, so REFRESH observers reading actyMgr find the new
		// activity.
		actyMgr.addActivity(packet.actyInfo);
		ActivityEvent.REFRESH.notifyObservers(actyMgr);
	}
}
