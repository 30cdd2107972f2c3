/*
 * Passes the page info from message 12104 to GentlewomenMgr through setPagesInfo, then fires
 * VIEW_CHANGED_EVENT. Because of this order, any observer that reads the manager sees the new
 * pages.
 */
package com.fenrelia.logic.gentlewomen.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.gentlewomen.model.GentlewomenEvent;
import com.fenrelia.logic.gentlewomen.model.GentlewomenMgr;
import com.fenrelia.logic.gentlewomen.model.packet.NtfPagesInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12104)
public class NtfPagesInfoHandler extends PacketHandler<NtfPagesInfo>{

	static final Logger LOG = LoggerFactory.get(NtfPagesInfoHandler.class);
	
	@Override
	public void handle(NtfPagesInfo packet) {
		GentlewomenMgr mgr = GameModelMgr.get(GentlewomenMgr.class);
		mgr.setPagesInfo(packet);
		GentlewomenEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}
	
}
