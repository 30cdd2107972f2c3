/*
 * Handles a received GameResBriefBatch by storing it on KingGameGameMgr and then notifying
 * GAME_FIGHT_RESULT_BRIEF_BATCH_CHANGE observers.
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

@ForReceive(12738)
public class NtfGameBriefBatchHandler extends PacketHandler<GameResBriefBatch> {
	static final Logger LOG = LoggerFactory
	.get(NtfGameBriefBatchHandler.class);

	@Override
	public void handle(GameResBriefBatch packet) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		// The batch is set before the notification because notifyObservers carries no payload, so
		// observers must read the batch from the manager.
		gameMgr.setGameResBriefBatch(packet);
		GameTimeEvent.GAME_FIGHT_RESULT_BRIEF_BATCH_CHANGE.notifyObservers();
	}

}
