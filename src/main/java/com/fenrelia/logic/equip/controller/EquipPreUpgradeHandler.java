/*
 * Handles reply 2768 to an upgrade preview. It stores the worn item of the cell as the upgrade
 * source, a target made from it with the result item id, and both split values, then notifies the
 * upgrade and split observers.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipPreUpgradeRsp;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 装备升级预览: the worn item, the item it becomes (none at the top level) and the split needed.
 */
@ForReceive(2768)
public class EquipPreUpgradeHandler extends PacketHandler<EquipPreUpgradeRsp> {

	@Override
	public void handle(EquipPreUpgradeRsp packet) {
		waitEnd();
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		ItemSet src = GameModelMgr.get(ItemMgr.class).getItemSet(eMgr.getV2SelectRoleId(), 2,
				packet.cellId);
		eMgr.setUpgradeSrcItem(src);
		ItemSet des = null;
		if (src != null && packet.desItemId != 0) {
			// The target starts as a clone of the source and takes desItemId as its item id;
			// desItemId 0 or a missing source leaves the target null.
			des = src.clone();
			des.itemInstance.itemId = packet.desItemId;
		}
		eMgr.setUpgradeDesItem(des);
		eMgr.setEquipNeedSplit(packet.needSplit);
		eMgr.setEquipSplit(packet.split);
		EquipEvent.EQUIP_UPGRADE2.notifyObservers();
		EquipEvent.EQUIP_SPLIT_NTY.notifyObservers();
	}

	@Status(1202)
	public void handleStatus1() {
		waitEnd().toast("格子ID错误");
	}
}
