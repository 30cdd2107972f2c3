/*
 * Handles a received VisitSuccessResult by storing it on KingGameGameMgr and then notifying
 * STATE_VISIT_MONEY_CHANGE observers.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.VisitSuccessResult;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 *  拜访成功，返回获得金币数等信息
 *
 */
@ForReceive(12602)
public class NfyVisitSuccessResHandler extends PacketHandler<VisitSuccessResult> {
	static final Logger LOG = LoggerFactory
	.get(NfyVisitSuccessResHandler.class);

	@Override
	public void handle(VisitSuccessResult packet) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		// The result is stored before the notification so that observers read this result. Unlike
		// the init handlers, this one does not end the renderer's wait state.
		gameMgr.setVisitSuccessRes(packet);
		GameTimeEvent.STATE_VISIT_MONEY_CHANGE.notifyObservers();
	}

}
