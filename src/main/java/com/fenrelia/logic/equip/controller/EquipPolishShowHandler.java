/*
 * Handles reply 2759 by storing the strengthening preview in EquipMgr, replacing any earlier one,
 * then notifying EQUIP_PRE_POLISH observers, which read it through getEquipNextValue.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipPolishShowRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 强化预览
 */
@ForReceive(2759)
public class EquipPolishShowHandler extends PacketHandler<EquipPolishShowRsp> {

	@Override
	public void handle(EquipPolishShowRsp packet) {
		GameModelMgr.get(EquipMgr.class).setEquipNextValue(packet);
		EquipEvent.EQUIP_PRE_POLISH.notifyObservers();
	}
}
