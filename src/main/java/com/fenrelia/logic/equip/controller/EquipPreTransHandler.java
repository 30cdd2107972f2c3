/*
 * Handles reply 2820 by copying the star and perfection gains into EquipMgr's single preview
 * object, then notifying EQUIP_TRANSFER observers, which read them through GetEquipPreTran.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.EquipPreTranInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 强化转移预览
 */
@ForReceive(2820)
public class EquipPreTransHandler extends PacketHandler<EquipPreTranInfo> {

	@Override
	public void handle(EquipPreTranInfo packet) {
		GameModelMgr.get(EquipMgr.class).SetEquipPreTran(packet.starValue, packet.perfectValue);
		EquipEvent.EQUIP_TRANSFER.notifyObservers();
	}
}
