/*
 * Handles notice 11111: the packet is kept in HotSpringMgr through setNeedUpdateRoomInfo and then
 * PART_ROOM_INFO is raised. No @Status methods are declared, so this class reacts only on the
 * success path.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringUpdateRoomInfoResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11111)
public class HotSpringUpdateRoomInfoNoticeHandler extends PacketHandler<HotSpringUpdateRoomInfoResPacket> {
	@Override
	public void handle(HotSpringUpdateRoomInfoResPacket packet) {
		// 将要更新的房间信息保存在manager中
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		mgr.setNeedUpdateRoomInfo(packet);
		
		// 发出PART_ROOM_INFO事件通知更新房间信息
		HotSpringEvent.PART_ROOM_INFO.notifyObservers();
	}
}
