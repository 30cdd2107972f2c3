/*
 * Handles reply 2754 to a strengthening. It swaps the stored strengthening item for a new lookup
 * of its worn cell, picks the toast by the one-key flag, clears that flag and notifies the
 * strengthening observers; statuses 1201 and 1202 show error toasts.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 强化装备. The strengthened item itself arrives by push 261 first; it is read again here.
 */
@ForReceive(2754)
public class EquipUpStarHandler extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		ItemSet itemSet = eMgr.getEquipPolishItemSet();
		if (itemSet != null) {
			eMgr.setEquipPolishItemSet(GameModelMgr.get(ItemMgr.class).getItemSet(
					eMgr.getV2SelectRoleId(), 2, itemSet.grid));
		}
		// The flag is read before it is reset, so a one-key run gets its own message and the next
		// single strengthening does not.
		waitEnd().toast(eMgr.isOneKey() ? "一键强化完成" : "强化成功");
		eMgr.setOneKey(false);
		EquipEvent.EQUIP_POLISH_SWF.notifyObservers();
		EquipEvent.EQUIP_POLISH.notifyObservers();
	}

	@Status(1201)
	public void handleStatus1() {
		waitEnd().toast("容器无效");
	}

	@Status(1202)
	public void handleStatus2() {
		waitEnd().toast("格子ID错误");
	}
}
