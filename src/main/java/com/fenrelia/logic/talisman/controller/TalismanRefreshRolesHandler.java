/*
 * Handles reply packet 11916 by storing the packet's role list in TalismanMgr, replacing any
 * earlier list, and firing REFRESH_ROLES_LIST so the list view can redraw from it.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.RefreshTalismanRolesRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11916)
public class TalismanRefreshRolesHandler extends PacketHandler<RefreshTalismanRolesRsp>{
	static final Logger LOG = LoggerFactory.get(TalismanRefreshRolesHandler.class);
	@Override
	public void handle(RefreshTalismanRolesRsp packet) {
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		// The array is kept by reference, and a null list from the packet is stored as it is.
		tMgr.setSnatchRoleInfo(packet.roleList);
		TalismanEvent.REFRESH_ROLES_LIST.notifyObservers();
	}
}
