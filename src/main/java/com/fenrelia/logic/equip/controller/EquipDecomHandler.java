/*
 * Handles reply 2771 to a decompose request. On success it empties the decompose list, stores the
 * role's new split, ends the wait with a toast and notifies the decompose and split observers;
 * status 1202 only ends the wait with an error toast.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipDecomRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 分解装备. The items leave the bag by push 261; the slots are emptied here.
 */
@ForReceive(2771)
public class EquipDecomHandler extends PacketHandler<EquipDecomRsp> {

	@Override
	public void handle(EquipDecomRsp packet) {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		eMgr.getEquipDecomList().clear();
		// The reply carries the total split after decomposing, not a gain, so it replaces the
		// stored value.
		eMgr.setEquipSplit(packet.split);
		waitEnd().toast("分解成功");
		EquipEvent.EQUIP_DECOM.notifyObservers();
		EquipEvent.EQUIP_DECOM_BAG.notifyObservers();
		EquipEvent.EQUIP_SPLIT_NTY.notifyObservers();
	}

	@Status(1202)
	public void handleStatus1() {
		waitEnd().toast("格子ID错误");
	}
}
