/*
 * Handles the reply to a join-activity request by updating the stored activity from the packet's
 * activityInfo and firing ActivityEvent.REFRESH; status 3400 shows an error toast.
 */
package com.fenrelia.logic.activity.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityEvent;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.packet.JoinAnActivityRsp;
import com.fenrelia.logic.activity.model.structure.ActyInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6016)
public class JoinAnActivityHandler extends PacketHandler<JoinAnActivityRsp> {
	static final Logger LOG = LoggerFactory
			.get(JoinAnActivityHandler.class);
	
	@Override
	public void handle(JoinAnActivityRsp packet) {
		final ActyInfo info = packet.activityInfo;
		final ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		// The update comes first, so REFRESH observers read the joined activity's new info from
		// actyMgr.
		actyMgr.updateActivity(info);
		ActivityEvent.REFRESH.notifyObservers(actyMgr);
	}

	@Status(3400)
	public void handleStatus1(){
		// The status handler leaves the activity data in ActivityMgr untouched and only shows a
		// toast.
		ServiceMgr.getRenderer().toast("未知错误");
	}
	
}
