/*
 * Refreshes the seven hot-spring timers in HotSpringMgr from the server and then fires
 * UPDATE_ALL_REMAINDER_TIME once, so every countdown view reloads together instead of one event
 * per timer.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringAllRemainderTimeResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 玩家在仙浴房间中，请求所有CD时间信息
 */
@ForReceive(11168)
public class HotSpringGetAllRemainderTimeResHandler extends PacketHandler<HotSpringAllRemainderTimeResPacket> {

	@Override
	public void handle(HotSpringAllRemainderTimeResPacket resPacket) {
		
		HotSpringMgr hotSpringMgr = GameModelMgr.get(HotSpringMgr.class);
		hotSpringMgr.setRemainderYapYumCD(resPacket.remainderYapYumCD);
		hotSpringMgr.setRemainderSuppressCD(resPacket.remainderSuppressCD);
		hotSpringMgr.setRemainderProtectCD(resPacket.remainderProtectCD);
		hotSpringMgr.setRemainderRoomAddExpCD(resPacket.remainderRoomAddExpCD);
		hotSpringMgr.setRemainderGetExpCD(resPacket.remainderGetExpCD);
		hotSpringMgr.setRemainderTimeInHs(resPacket.remainderTimeInHs);
		// The packet field remainderJtaTime feeds the manager's JtaRemainderTime, because the two
		// names are ordered differently.
		hotSpringMgr.setJtaRemainderTime(resPacket.remainderJtaTime);
		
		// A single event follows all seven writes, so observers never read a half-updated set of
		// timers.
		HotSpringEvent.UPDATE_ALL_REMAINDER_TIME.notifyObservers();
	}

}
