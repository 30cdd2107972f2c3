/*
 * Handles the 11001 energy config push. EnergyMgr stores it first, then ENERGY_ROLE_INFO_CHANGED
 * fires, so observers read the new config.
 */
package com.fenrelia.logic.energy.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.energy.model.EnergyEvent;
import com.fenrelia.logic.energy.model.EnergyMgr;
import com.fenrelia.logic.energy.model.packet.EnergyConfigInfoNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/** 精力配置推送 */
@ForReceive(11001)
public class EnergyConfigInfoNtfHandler extends PacketHandler<EnergyConfigInfoNtf> {

	@Override
	public void handle(EnergyConfigInfoNtf ntf) {
		EnergyMgr eMgr = GameModelMgr.get(EnergyMgr.class);
		eMgr.setConfigInfo(ntf);
		EnergyEvent.ENERGY_ROLE_INFO_CHANGED.notifyObservers();
	}
}
