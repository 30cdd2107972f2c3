/*
 * Handles reply 11924 by replacing only the snatch role list in TalismanMgr and firing
 * REFRESH_ROLES_LIST. Counts and the other snatch data stored by the 11910 handler stay untouched.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanMaterialRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11924)
public class TalismanGetMaterialHandler  extends
PacketHandler<GetTalismanMaterialRsp> {
	
	static final Logger LOG = LoggerFactory
			.get(TalismanGetMaterialHandler.class);
	
	@Override
	public void handle(GetTalismanMaterialRsp packet) {
		final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		tMgr.setSnatchRoleInfo(packet.roleList);
		TalismanEvent.REFRESH_ROLES_LIST.notifyObservers();
	}
}
