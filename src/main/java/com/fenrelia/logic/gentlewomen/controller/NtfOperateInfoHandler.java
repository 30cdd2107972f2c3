/*
 * Passes the operation info from message 12112 to the shared GentlewomenMgr through
 * setOperateInfo, then raises VIEW_CHANGED_EVENT. Because of this order, any view that refreshes
 * on the event reads a manager that already holds the new data.
 */
package com.fenrelia.logic.gentlewomen.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.gentlewomen.model.GentlewomenEvent;
import com.fenrelia.logic.gentlewomen.model.GentlewomenMgr;
import com.fenrelia.logic.gentlewomen.model.packet.NtfOperateInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12112)
public class NtfOperateInfoHandler extends PacketHandler<NtfOperateInfo>{

	static final Logger LOG = LoggerFactory.get(NtfOperateInfoHandler.class);
	
	@Override
	public void handle(NtfOperateInfo packet) {
		GentlewomenMgr op = GameModelMgr.get(GentlewomenMgr.class);
		op.setOperateInfo(packet);
		GentlewomenEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}
	
}
