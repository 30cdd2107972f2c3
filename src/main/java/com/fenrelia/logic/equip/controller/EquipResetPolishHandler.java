/*
 * Handles reply 2760 to a strengthening reset: it swaps the stored strengthening item for a new
 * lookup, shows a toast and notifies EQUIP_POLISH observers.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 重置强化. The reset item itself arrives by push 261 first; it is read again here.
 */
@ForReceive(2760)
public class EquipResetPolishHandler extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		ItemSet itemSet = eMgr.getEquipPolishItemSet();
		if (itemSet != null) {
			// The cell is looked up again in the worn container (type 2) of the equipment screen's
			// role, so the panel shows the item as ItemMgr now holds it; no item there leaves
			// null.
			eMgr.setEquipPolishItemSet(GameModelMgr.get(ItemMgr.class).getItemSet(
					eMgr.getV2SelectRoleId(), 2, itemSet.grid));
		}
		toast("重置成功");
		EquipEvent.EQUIP_POLISH.notifyObservers();
	}
}
