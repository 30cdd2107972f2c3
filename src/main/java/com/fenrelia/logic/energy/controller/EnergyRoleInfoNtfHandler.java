/*
 * Handles push 11002: stores the role's energy state in EnergyMgr, then notifies
 * ENERGY_ROLE_INFO_CHANGED observers, which read the state back from EnergyMgr.
 */
package com.fenrelia.logic.energy.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.energy.model.EnergyEvent;
import com.fenrelia.logic.energy.model.EnergyMgr;
import com.fenrelia.logic.energy.model.packet.EnergyRoleInfoNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/** 精力个人信息推送 */
@ForReceive(11002)
public class EnergyRoleInfoNtfHandler extends PacketHandler<EnergyRoleInfoNtf> {

	@Override
	public void handle(EnergyRoleInfoNtf ntf) {
		EnergyMgr eMgr = GameModelMgr.get(EnergyMgr.class);
		eMgr.setRoleInfo(ntf);
		// Notified only after setRoleInfo, so observers see the new values.
		EnergyEvent.ENERGY_ROLE_INFO_CHANGED.notifyObservers();
	}
}
