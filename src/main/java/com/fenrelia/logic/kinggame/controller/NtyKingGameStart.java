/*
 * Handles packet 12743 by setting the shine flag on KingGameGameMgr and notifying
 * KingGameEvent.SHINE observers, passing the manager so they can query isShine.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameEvent;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.KingGameStartNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12743)
public class NtyKingGameStart extends PacketHandler<KingGameStartNty> {
	static final Logger LOG = LoggerFactory
			.get(NtyKingGameStart.class);


	@Override
	public void handle(KingGameStartNty p) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		// The flag changes before the notification; reversing the order would let observers read
		// the previous value.
		gameMgr.setShine(true);
		KingGameEvent.SHINE.notifyObservers(gameMgr);
	}
}
