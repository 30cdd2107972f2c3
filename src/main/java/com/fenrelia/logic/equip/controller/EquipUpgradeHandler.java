/*
 * Handles reply 2769 to an upgrade, which carries no data: it lowers the stored split by the need,
 * clears the source and target items and notifies the upgrade, split and role observers.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 装备升级. The upgraded item arrives by push 261 and the split left by the next preview.
 */
@ForReceive(2769)
public class EquipUpgradeHandler extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		// Example: 500 split owned and 120 needed leaves 380.
		eMgr.setEquipSplit(eMgr.getEquipSplit() - eMgr.getEquipNeedSplit());
		eMgr.setUpgradeSrcItem(null);
		eMgr.setUpgradeDesItem(null);
		toast("升级成功");
		EquipEvent.EQUIP_POLISH_SWF.notifyObservers();
		EquipEvent.EQUIP_UPGRADE2.notifyObservers();
		EquipEvent.EQUIP_SPLIT_NTY.notifyObservers();
		EquipEvent.EQUIP_ROLE_INFO.notifyObservers();
	}
}
