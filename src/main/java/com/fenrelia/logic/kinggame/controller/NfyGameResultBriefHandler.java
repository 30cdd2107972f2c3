/*
 * Handles a received GameResBrief by storing it on the shared KingGameGameMgr and then notifying
 * GAME_FIGHT_RESULT_BRIEF observers.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.GameResBrief;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 诸侯战结果信息
 * 
 */
@ForReceive(12704)
public class NfyGameResultBriefHandler extends PacketHandler<GameResBrief> {
	static final Logger LOG = LoggerFactory
	.get(NfyGameResultBriefHandler.class);

	@Override
	public void handle(GameResBrief packet) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		// The packet is stored before observers are notified, because notifyObservers passes no
		// data and observers must read the new result from the manager.
		gameMgr.setGameResBrief(packet);
		GameTimeEvent.GAME_FIGHT_RESULT_BRIEF.notifyObservers();
	}

}
