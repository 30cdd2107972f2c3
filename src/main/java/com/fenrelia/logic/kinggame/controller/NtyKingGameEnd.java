/*
 * Handles packet 12745 by clearing the shine flag on KingGameGameMgr and notifying
 * KingGameEvent.SHINE observers with the manager itself. It is the counterpart of the 12743
 * handler, which sets the flag.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameEvent;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.KingGameEndNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12745)
public class NtyKingGameEnd extends PacketHandler<KingGameEndNty> {
	static final Logger LOG = LoggerFactory
			.get(NtyKingGameStart.class);


	@Override
	public void handle(KingGameEndNty p) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		// Set before notifying, so observers that read isShine see false.
		gameMgr.setShine(false);
		KingGameEvent.SHINE.notifyObservers(gameMgr);
	}
}
