/*
 * Handles packet 11927 by clearing the war-free flag in TalismanMgr and firing TALISMAN_WAR_FREE.
 * No packet field is read, so the packet's arrival alone ends the state, and the stored seconds
 * value is left unchanged.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.RefreshWarFreeNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11927)
public class TalismanRefreshWarFreeHandler extends PacketHandler<RefreshWarFreeNtf>{
	static final Logger LOG = LoggerFactory.get(TalismanRefreshWarFreeHandler.class);
	@Override
	public void handle(RefreshWarFreeNtf packet) {
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		tMgr.setWarFree(false);
		TalismanEvent.TALISMAN_WAR_FREE.notifyObservers();
	}
}
