/*
 * Stores the room list, the total seat count and the room exp percentage in HotSpringMgr. It then
 * ends the wait, opens the room list dialog and fires ALL_ROOM_INFO so the dialog's observers read
 * the list that was just stored.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringAllRoomInfoResPacket;
import com.fenrelia.logic.hotspring.view.HotSpringRoomListDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 仙浴房间信息
 */
@ForReceive(11103)
public class HotSpringAllRoomInfoResHandler extends PacketHandler<HotSpringAllRoomInfoResPacket> {

	@Override
	public void handle(HotSpringAllRoomInfoResPacket req) {

		HotSpringMgr hotSpringMgr = GameModelMgr.get(HotSpringMgr.class);
		hotSpringMgr.setAllRoomInfo(req.allRoomInfo);
		
		//Mgr中添加记录下所有坑的数量
		hotSpringMgr.setComPosNum(req.comPosNum);
		
		//Mgr中添加记录仙浴房间经验加成百分比。
		hotSpringMgr.setForRoomAddExpPer(req.roomAddExpPer);
		
		// 等待结束后，再显示仙浴房间界面
		ServiceMgr.getRenderer().waitEnd();
		// The dialog is opened before the event is fired, so its observers are present when the
		// notification is sent.
		ServiceMgr.getRenderer().showDialog(HotSpringRoomListDialog.class, true);

		HotSpringEvent.ALL_ROOM_INFO.notifyObservers();
	}

}
