/*
 * Handles the reward-issued notification the same way as the freeze one: the packet's activity
 * info goes to ActivityMgr.updateActivity, then ActivityEvent.REFRESH is fired with the manager.
 */
package com.fenrelia.logic.activity.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.packet.ActivityIssueRewardNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6002)
public class ActivityIssueRewardNtfHandler extends PacketHandler<ActivityIssueRewardNtf> {
	
	static final Logger LOG = LoggerFactory.get(ActivityIssueRewardNtfHandler.class);
	@Override
	public void handle(ActivityIssueRewardNtf packet) {
		final ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		// The update comes before the notify, so observers passed actyMgr get the current data.
		actyMgr.updateActivity(packet.activityInfo);
		ActivityEvent.REFRESH.notifyObservers(actyMgr);
	}
}
