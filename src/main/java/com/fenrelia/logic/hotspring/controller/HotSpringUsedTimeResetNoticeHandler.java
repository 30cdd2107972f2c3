/*
 * On notice 11166, the four used-count setters on HotSpringMgr (yap-yum, suppress, protect and
 * room-add-exp) are all reset to zero. No event is raised afterwards, unlike the other notice
 * handlers.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11166)
public class HotSpringUsedTimeResetNoticeHandler extends PacketHandler<Void> {
	@Override
	public void handle(Void packet) {
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		mgr.setYapYumUsedTimes(0);
		mgr.setSuppressUsedTimes(0);
		mgr.setProtectUsedTimes(0);
		mgr.setForRoomAddExpUsedTimes(0);
	}
}
