/*
 * Handles reply 2770 to a decompose preview. It adds the cell's preview to EquipMgr's decompose
 * list unless that cell is already listed, then notifies the decompose observers; status 1202
 * shows an error toast.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipDecomTipRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 分解预览: puts the item in the decompose slots.
 */
@ForReceive(2770)
public class EquipDecomTipHandler extends PacketHandler<EquipDecomTipRes> {

	@Override
	public void handle(EquipDecomTipRes packet) {
		waitEnd();
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		// The check by cell id keeps a repeated preview of one cell from adding it, and its split,
		// twice.
		if (!eMgr.IsInEquipDecom(packet.cellId)) {
			eMgr.getEquipDecomList().add(packet);
		}
		EquipEvent.EQUIP_DECOM.notifyObservers();
		EquipEvent.EQUIP_DECOM_BAG.notifyObservers();
	}

	@Status(1202)
	public void handleStatus1() {
		waitEnd().toast("格子ID错误");
	}
}
