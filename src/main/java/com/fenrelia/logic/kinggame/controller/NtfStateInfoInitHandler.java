/*
 * Stores the state officer item from opcode 12720 on the shared KingGameGameMgr and fires
 * STATE_OFFICER_INFO_INIT_RESET. The event carries no payload, so the store has to come before the
 * notification.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.StateOfficerItem;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12720)
public class NtfStateInfoInitHandler extends PacketHandler<StateOfficerItem>{
	static final Logger LOG = LoggerFactory.get(NtfStateInfoInitHandler.class);
	@Override
	public void handle(StateOfficerItem resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setStateOfficerItem(resp);
		GameTimeEvent.STATE_OFFICER_INFO_INIT_RESET.notifyObservers();
	}

}
