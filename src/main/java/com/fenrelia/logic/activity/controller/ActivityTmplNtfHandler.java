/*
 * Handles the activity-template notification by storing the packet's actyTmpls in the ActivityMgr
 * fetched from GameModelMgr, through addActyTmpls.
 */
package com.fenrelia.logic.activity.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.activity.model.ActivityMgr;
import com.fenrelia.logic.activity.model.packet.ActivityTmplNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6025)
public class ActivityTmplNtfHandler extends PacketHandler<ActivityTmplNtf> {
	static final Logger LOG = LoggerFactory
			.get(ActivityTmplNtfHandler.class);
	
	@Override
	public void handle(ActivityTmplNtf packet) {
		// No ActivityEvent is fired here; the handler only stores the templates and touches no
		// activity list.
		final ActivityMgr actyMgr = GameModelMgr.get(ActivityMgr.class);
		
		//存储模板
		actyMgr.addActyTmpls(packet.actyTmpls);
		
	}
}
