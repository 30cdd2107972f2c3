/*
 * Handles a received EnrollWaitInitItem by saving it on KingGameGameMgr and then notifying
 * GAME_ENROLL_NAME_CHANGE observers.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.EnrollWaitInitItem;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 报名阶段等待界面数据返回
 *
 */
@ForReceive(12729)
public class NtfEnrollWaitInitHandler extends PacketHandler<EnrollWaitInitItem> {
	static final Logger LOG = LoggerFactory
	.get(NtfEnrollWaitInitHandler.class);

	@Override
	public void handle(EnrollWaitInitItem packet) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		// notifyObservers passes no data, so observers can only get the new item from the manager,
		// which is why the item is stored first.
		gameMgr.setEnrollWaitInitItem(packet);
		GameTimeEvent.GAME_ENROLL_NAME_CHANGE.notifyObservers();
	}

}
