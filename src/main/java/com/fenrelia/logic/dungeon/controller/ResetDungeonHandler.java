/*
 * Handles the reply to resetting a dungeon. It uses the same packet type as entering a dungeon,
 * stores the id, map location and remaining entrances in DungeonMgr, and always opens DungeonView.
 * Status 3501 toasts a request to get challenge attempts first. Status 3507 only ends the wait.
 */
package com.fenrelia.logic.dungeon.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.packet.EnterDungeonRsp;
import com.fenrelia.logic.dungeon.view.DungeonView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5111)
public class ResetDungeonHandler extends PacketHandler<EnterDungeonRsp> {

	final static Logger LOG = LoggerFactory.get(ResetDungeonHandler.class);

	@Override
	public void handle(EnterDungeonRsp packet) {
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		dMgr.setDungeonId(packet.dungeonId);
		dMgr.setLocation(packet.mapIndex, packet.enabledPoints);
		// Unlike the enter handler, the entrance count is stored here for every dungeon kind, and
		// no reset dialog is checked.
		dMgr.setRemainingEntrance(packet.dungeonId, packet.entranceRemaining);
		ServiceMgr.getRenderer().showWindow(DungeonView.class).waitEnd();
	}

	@Status(3501)
	public void handleStatus1() {
		ServiceMgr.getRenderer().toast("请先获取挑战次数").waitEnd();
	}
	
	@Status(3507)
	public void handleStatus2() {
		ServiceMgr.getRenderer().waitEnd();
	}
}
