/*
 * Handles 6209, the reply to 6208. The nearby-player list and the level limits replace what
 * SnakeAttackMgr held, then NEIGHBOR_ALL tells observers to read them again. Unlike
 * GetNearRoleInfoHandler, it does not call waitEnd.
 */
package com.fenrelia.logic.neighbor.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.neighbor.model.NeighborEvent;
import com.fenrelia.logic.neighbor.model.SnakeAttackMgr;
import com.fenrelia.logic.neighbor.model.packet.SnakeAttackFirstSendRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 附近玩家列表，6208 的回复
 */
@ForReceive(6209)
public class SnakeAttackFirstSendHandler extends PacketHandler<SnakeAttackFirstSendRes> {
	static final Logger LOG = LoggerFactory.get(SnakeAttackFirstSendHandler.class);

	@Override
	public void handle(SnakeAttackFirstSendRes packet) {
		// The data is stored first so that observers of NEIGHBOR_ALL read the new list and limits,
		// not the old ones.
		GameModelMgr.get(SnakeAttackMgr.class).setMapInfo(packet);
		NeighborEvent.NEIGHBOR_ALL.notifyObservers();
	}
}
