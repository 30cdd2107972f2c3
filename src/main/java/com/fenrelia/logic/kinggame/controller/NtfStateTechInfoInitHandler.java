/*
 * Handles the state tech info (opcode 12725): it stores the info on the manager, ends the wait
 * indicator, then fires STATE_TECH_INIT_INFO.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.TechInfoItem;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12725)
public class NtfStateTechInfoInitHandler extends PacketHandler<TechInfoItem>{
	static final Logger LOG = LoggerFactory.get(NtfStateTechInfoInitHandler.class);

	@Override
	public void handle(TechInfoItem resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setTechInfoItem(resp);
		// Runs after the store and before notifying, so observers run with the wait indicator
		// already cleared.
		ServiceMgr.getRenderer().waitEnd();
		GameTimeEvent.STATE_TECH_INIT_INFO.notifyObservers();
	}

}
