/*
 * Replaces the stored accumulated exp with the server's value, then fires
 * UPDATE_CUR_ACCUMULATED_EXP so views redraw it.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOneIntPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 玩家在仙浴房间中当前累计经验的通知
 */
@ForReceive(11165)
public class HotSpringCurAccumulatedExpNoticeHandler extends PacketHandler<HotSpringOneIntPacket> {

	@Override
	public void handle(HotSpringOneIntPacket resPacket) {
		
		HotSpringMgr hotSpringMgr = GameModelMgr.get(HotSpringMgr.class);
		// The server's value overwrites the stored total; it is not added to it.
		hotSpringMgr.setCurAccumulatedExp(resPacket.argInt);
		
		HotSpringEvent.UPDATE_CUR_ACCUMULATED_EXP.notifyObservers();
	}

}
