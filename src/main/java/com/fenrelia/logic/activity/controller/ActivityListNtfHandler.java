/*
 * Handles the full activity-list notification by handing the packet's actyInfos to
 * ActivityMgr.setActivities.
 */
package com.fenrelia.logic.activity.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.packet.ActivityListNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6007)
public class ActivityListNtfHandler extends PacketHandler<ActivityListNtf> {

	static final Logger LOG = LoggerFactory.get(ActivityListNtfHandler.class);

	@Override
	public void handle(ActivityListNtf packet) {
		final ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		// Unlike GetActivityListHandler, this handler fires no ActivityEvent.REFRESH after setting
		// the list, so it tells no observers itself.
		actyMgr.setActivities(packet.actyInfos);
		
	}

}
