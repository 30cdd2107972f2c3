/*
 * Stores each incoming seeker role packet in SeekerMgr, then fires VIEW_CHANGED_EVENT so an open
 * SeekerView rebuilds from it.
 */
package com.fenrelia.logic.seeker.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.seeker.model.SeekerEvent;
import com.fenrelia.logic.seeker.model.SeekerMgr;
import com.fenrelia.logic.seeker.model.packet.NtfRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12053)
public class NtfRoleInfoHandler extends PacketHandler<NtfRoleInfo> {

	final static Logger LOG = LoggerFactory.get(NtfRoleInfoHandler.class);

	@Override
	public void handle(NtfRoleInfo packet) {
		final SeekerMgr seekerMgr = GameModelMgr.get(SeekerMgr.class);
		seekerMgr.setRoleInfo(packet);
		// Notify only after storing, because observers such as SeekerView.updateView read the
		// packet back through getRoleInfo.
		SeekerEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}

}
