/*
 * Handles packet 12608 by storing the GameInitInfo in KingGameGameMgr and branching on its
 * stateType. A stateType of 0 opens GameStateTypeDialog, while any other value opens
 * KingGameGameView and fires GAME_START_TIMER_READY. Both branches end the renderer's wait state
 * first.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.GameInitInfo;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.view_2.KingGameGameView;
import com.fenrelia.logic.kinggame.view_2.component.GameStateTypeDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12608)
public class NtfUnifyResponseInitHandler extends PacketHandler<GameInitInfo> {
	static final Logger LOG = LoggerFactory
			.get(NtfUnifyResponseInitHandler.class);


	@Override
	public void handle(GameInitInfo p) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		// Stored first, so getGameInitInfoSecs and other readers of ntfInit have data before any
		// dialog or view appears.
		gameMgr.setNtfInit(p);
		if (p.stateType == 0) {
			ServiceMgr.getRenderer().waitEnd();
			ServiceMgr.getRenderer().showDialog(GameStateTypeDialog.class, true);
			
		} else {
			ServiceMgr.getRenderer().waitEnd();
			ServiceMgr.getRenderer().showWindow(KingGameGameView.class);
			GameTimeEvent.GAME_START_TIMER_READY.notifyObservers();
		}
	}
}
