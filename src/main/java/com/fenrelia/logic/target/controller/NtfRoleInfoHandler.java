/*
 * Receives role info packet 12026, stores it in TargetMgr, then notifies observers of
 * TargetEvent.VIEW_CHANGED_EVENT.
 */
package com.fenrelia.logic.target.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.target.model.TargetEvent;
import com.fenrelia.logic.target.model.TargetMgr;
import com.fenrelia.logic.target.model.packet.NtfRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12026)
public class NtfRoleInfoHandler extends PacketHandler<NtfRoleInfo> {
	final static Logger LOG = LoggerFactory.get(NtfRoleInfoHandler.class);

	@Override
	public void handle(NtfRoleInfo packet) {
		TargetMgr targetMgr = GameModelMgr.get(TargetMgr.class);
		targetMgr.setRoleInfo(packet);
		// The notify must come after the set, or observers reading TargetMgr in response would
		// still see the previous role info.
		TargetEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}
}
