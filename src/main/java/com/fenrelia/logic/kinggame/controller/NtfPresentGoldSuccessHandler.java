/*
 * Stores the state wealth item from opcode 12734 through setStateWealthItem, the same call the
 * present-gold init handler uses. It then fires STATE_PRESENT_GOLD_SUCCESS_INFO so observers
 * reread it; no dialog is opened here.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.StateWealthItem;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12734)
public class NtfPresentGoldSuccessHandler extends PacketHandler<StateWealthItem>{
	static final Logger LOG = LoggerFactory.get(NtfPresentGoldSuccessHandler.class);
	@Override
	public void handle(StateWealthItem resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setStateWealthItem(resp);
		GameTimeEvent.STATE_PRESENT_GOLD_SUCCESS_INFO.notifyObservers();
	}

}
