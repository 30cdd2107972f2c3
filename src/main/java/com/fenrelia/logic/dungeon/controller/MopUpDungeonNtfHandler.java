/*
 * Handles a mop-up notification. It stores the dungeon's new remaining entrances, tells
 * ENTRANCE_CHANGED observers with the manager, and then tells MOP_UP_RESULT observers with the
 * packet. Error statuses show a toast without ending any renderer wait. Status 3507 produces no
 * feedback.
 */
package com.fenrelia.logic.dungeon.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonEvent;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.packet.MopUpDungeonNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5125)
public class MopUpDungeonNtfHandler extends PacketHandler<MopUpDungeonNtf> {
	final static Logger LOG = LoggerFactory.get(MopUpDungeonNtfHandler.class);
	@Override
	public void handle(MopUpDungeonNtf packet) {
		DungeonMgr dMgr = GameModelMgr.get(DungeonMgr.class);
		// The count is stored under the packet's dungeon id, which need not be the dungeon
		// currently held by DungeonMgr.
		dMgr.setRemainingEntrance(packet.dungeonId, packet.entranceRemaining);
		// Entrance observers run before result observers, so a result view already sees the
		// updated count.
		DungeonEvent.ENTRANCE_CHANGED.notifyObservers(dMgr);
		DungeonEvent.MOP_UP_RESULT.notifyObservers(packet);
	}
	
	@Status(3507)
	public void handleStatus1(){
		
	}
	
	@Status(6)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("元宝不足，无法扫荡");
	}
	
	@Status(3501)
	public void handleStatus3() {
		ServiceMgr.getRenderer().toast("挑战次数不足，无法扫荡");
	}
	
	@Status(3509)
	public void handleStatus4() {
		ServiceMgr.getRenderer().toast("背包空间不足，无法扫荡");
	}
}
