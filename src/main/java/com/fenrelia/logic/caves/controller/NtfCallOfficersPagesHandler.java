/*
 * Handles 12440, storing a role's partner page counts in CavesMgr and then telling the
 * call-officers roll platform view to refresh.
 */
package com.fenrelia.logic.caves.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CallOfficersPagesInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 伙伴页数，召唤台打开时 12439 的回复
 */
@ForReceive(12440)
public class NtfCallOfficersPagesHandler extends PacketHandler<CallOfficersPagesInfo> {
	static final Logger LOG = LoggerFactory.get(NtfCallOfficersPagesHandler.class);

	@Override
	public void handle(CallOfficersPagesInfo packet) {
		// Ends the wait for this reply to 12439 before the model and view change.
		waitEnd();
		GameModelMgr.get(CavesMgr.class).putOfficersPages(packet);
		// Fired after the store, so observers re-reading CavesMgr see the new counts.
		CallOfficersRollPlatformEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}
}
