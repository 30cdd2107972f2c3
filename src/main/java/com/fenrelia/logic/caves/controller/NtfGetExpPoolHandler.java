/*
 * Stores an experience-pool notification on the shared CavesMgr, replacing any earlier one, then
 * fires the call-officers roll platform's view-changed event.
 */
package com.fenrelia.logic.caves.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.GetExpPoolNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12424)
public class NtfGetExpPoolHandler extends PacketHandler<GetExpPoolNtf>{
	static final Logger LOG = LoggerFactory.get(NtfGetExpPoolHandler.class);
	@Override
	public void handle(GetExpPoolNtf packet) {
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		// Stored before notifying, so any observer reading CavesMgr.getExpValue sees the new
		// packet.
		cavesMgr.setExpValue(packet);
		CallOfficersRollPlatformEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}

}
