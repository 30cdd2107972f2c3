/*
 * Handles packet 11926 by storing the packet's talisman as the single compose config in
 * TalismanMgr, not the array form, and then firing REFRESH_COMPOSE_INFO so compose views can
 * reread it.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.RefreshTalismanComposeNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11926)
public class TalismanRefreshComposeHandler extends PacketHandler<RefreshTalismanComposeNtf>{
	static final Logger LOG = LoggerFactory.get(TalismanRefreshComposeHandler.class);
	@Override
	public void handle(RefreshTalismanComposeNtf packet) {
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		tMgr.setTalismanCfg(packet.talisman);
		// Fires only after the setter, so observers never read the old config.
		TalismanEvent.REFRESH_COMPOSE_INFO.notifyObservers();
	}

}
