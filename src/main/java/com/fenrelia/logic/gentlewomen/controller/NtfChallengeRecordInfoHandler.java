/*
 * Receives message 12108 with a challenge record, passes it to the shared GentlewomenMgr through
 * addRecordInfo, and then fires VIEW_CHANGED_EVENT so observers redraw from the updated data.
 */
package com.fenrelia.logic.gentlewomen.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.gentlewomen.model.GentlewomenEvent;
import com.fenrelia.logic.gentlewomen.model.GentlewomenMgr;
import com.fenrelia.logic.gentlewomen.model.packet.NtfChallengeRecordInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12108)
public class NtfChallengeRecordInfoHandler extends PacketHandler<NtfChallengeRecordInfo>{

	static final Logger LOG = LoggerFactory.get(NtfChallengeRecordInfoHandler.class);
	
	@Override
	public void handle(NtfChallengeRecordInfo packet) {
		GentlewomenMgr gmMgr = GameModelMgr.get(GentlewomenMgr.class);
		gmMgr.addRecordInfo(packet);
		// The event fires after addRecordInfo, so any observer that reads the manager already sees
		// the new record.
		GentlewomenEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}
	
}
