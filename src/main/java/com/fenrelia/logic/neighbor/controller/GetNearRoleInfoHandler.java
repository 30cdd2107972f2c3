/*
 * Handles 3075, the reply to 3074. It stores the looked-up player's partners in SnakeAttackMgr,
 * then fires PLAYER_INFO_READY so observers can read them, and ends the wait last.
 */
package com.fenrelia.logic.neighbor.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.neighbor.model.NeighborEvent;
import com.fenrelia.logic.neighbor.model.SnakeAttackMgr;
import com.fenrelia.logic.neighbor.model.packet.GetNearRoleInfoRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 玩家的伙伴和装备，3074 的回复
 */
@ForReceive(3075)
public class GetNearRoleInfoHandler extends PacketHandler<GetNearRoleInfoRes> {
	static final Logger LOG = LoggerFactory.get(GetNearRoleInfoHandler.class);

	@Override
	public void handle(GetNearRoleInfoRes packet) {
		// This replaces the whole list, so it must run before the notify for observers to see this
		// player's partners rather than the previous player's.
		GameModelMgr.get(SnakeAttackMgr.class).setNearRoleInfo(packet.partners);
		NeighborEvent.PLAYER_INFO_READY.notifyObservers();
		waitEnd();
	}
}
