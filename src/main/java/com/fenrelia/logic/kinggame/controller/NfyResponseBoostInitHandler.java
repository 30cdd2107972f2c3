/*
 * Handles a received BoostInitInfo. It stores the packet on KingGameGameMgr, ends the renderer's
 * wait state, then notifies GAME_BOOST_INIT_INFO observers.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.BoostInitInfo;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12610)
public class NfyResponseBoostInitHandler extends
		PacketHandler<BoostInitInfo> {
	static final Logger LOG = LoggerFactory
	.get(NtfUnifyResponseInitHandler.class);
	@Override
	public void handle(BoostInitInfo packet) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		gameMgr.setBoostInit(packet);
		// waitEnd runs after the data is stored and before the notification, so observers run with
		// the wait already ended and the new boost data in place.
		ServiceMgr.getRenderer().waitEnd();
		GameTimeEvent.GAME_BOOST_INIT_INFO.notifyObservers();
	}
}
