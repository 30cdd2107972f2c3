/*
 * Stores the tech present info from opcode 12723 on the shared manager, then fires
 * STATE_TECH_PRESENT_INFO. The order matters because notifyObservers passes no data, so observers
 * must look the info up on the manager.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.PresentTechInfo;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12723)
public class NtfPresentTechHandler extends PacketHandler<PresentTechInfo>{
	static final Logger LOG = LoggerFactory.get(NtfPresentTechHandler.class);
	@Override
	public void handle(PresentTechInfo resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setPresentTechInfo(resp);
		GameTimeEvent.STATE_TECH_PRESENT_INFO.notifyObservers();
	}

}
