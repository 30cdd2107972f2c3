/*
 * Receives the brief results of the last game batch (opcode 12731), stores them on the shared
 * KingGameGameMgr, then fires GAME_LAST_FIGHT_RESULT_BRIEF_BATCH_CHANGE.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.GameResBriefBatch;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12731)
public class NtfGetLastGameBriefHandler extends PacketHandler<GameResBriefBatch>{
	static final Logger LOG = LoggerFactory.get(NtfGetLastGameBriefHandler.class);
	@Override
	public void handle(GameResBriefBatch resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setLastGameResBriefBatch(resp);
		// Fires only after the store, so observers that read the manager see the new batch.
		GameTimeEvent.GAME_LAST_FIGHT_RESULT_BRIEF_BATCH_CHANGE.notifyObservers();
	}

}
