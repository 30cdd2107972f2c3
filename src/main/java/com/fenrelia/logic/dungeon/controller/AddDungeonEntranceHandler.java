/*
 * Handles the server's reply to buying an extra dungeon entrance. It stores the new remaining
 * entrances, the next purchase cost and the remaining purchases in DungeonMgr, tells
 * ENTRANCE_CHANGED observers, and then ends the renderer's wait. Each error status ends the wait
 * and shows a toast.
 */
package com.fenrelia.logic.dungeon.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonEvent;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.packet.AddDungeonEntranceRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5107)
public class AddDungeonEntranceHandler extends
		PacketHandler<AddDungeonEntranceRsp> {
	final static Logger LOG = LoggerFactory
			.get(AddDungeonEntranceHandler.class);
	@Override
	public void handle(AddDungeonEntranceRsp packet) {
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		// All three values are stored under the dungeon id already held by DungeonMgr, since the
		// packet carries no id.
		dMgr.setRemainingEntrance(dMgr.getDungeonId(), packet.remainingEntrance);
		dMgr.setNextAddEntranceCost(dMgr.getDungeonId(),
				packet.nextAddEntranceCost);
		dMgr.setRemainingAddEntrance(dMgr.getDungeonId(),
				packet.remainingAddEntrance);
		// Observers are notified only after all three values are stored, so they read a consistent
		// state.
		DungeonEvent.ENTRANCE_CHANGED.notifyObservers(dMgr);
		ServiceMgr.getRenderer().waitEnd();
	}

	@Status(3503)
	public void handleStatus1() {
		ServiceMgr.getRenderer().waitEnd()
				.toast("该副本已达添加上限，请明天再来");
	}

	@Status(6)
	public void handleStatus2() {
		ServiceMgr.getRenderer().waitEnd().toast("元宝不足");
	}

}
