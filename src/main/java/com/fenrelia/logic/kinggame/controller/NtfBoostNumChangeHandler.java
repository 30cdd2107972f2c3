/*
 * Handles packet 12735 by storing the received BoostNumItem in the shared KingGameGameMgr, ending
 * the renderer's wait state, and then notifying GAME_BOOST_NUM_CHANGE observers.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.BoostNumItem;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12735)
public class NtfBoostNumChangeHandler extends PacketHandler<BoostNumItem> {
	static final Logger LOG = LoggerFactory
			.get(NtfBoostNumChangeHandler.class);


	@Override
	public void handle(BoostNumItem p) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		gameMgr.setBoostNumItem(p);
		ServiceMgr.getRenderer().waitEnd();
		// Notified last so that observers calling getBoostNumItem already see the new item.
		GameTimeEvent.GAME_BOOST_NUM_CHANGE.notifyObservers();
	}
}
