/*
 * Handles reply 2818 to a strengthening transfer. It refreshes both transfer items from ItemMgr by
 * their stored role, container type and cell, zeroes the transfer preview, ends the wait with a
 * toast and notifies the transfer observers; statuses 1201 and 1202 show error toasts.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.EquipTranInfo;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 强化转移. Both items arrive by push 261 first; they are read again here.
 */
@ForReceive(2818)
public class EquipTransHandler extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		EquipTranInfo sour = eMgr.GetEquipTransSourInfo();
		EquipTranInfo des = eMgr.GetEquipTransDesInfo();
		// Both infos must be set. The stored items are also read for their grid, so
		// GetEquipTransSour and GetEquipTransDes must be non-null whenever the infos are.
		if (sour != null && des != null) {
			eMgr.SetEquipTransSour(iMgr.getItemSet(sour.roleId, sour.type, eMgr.GetEquipTransSour().grid));
			eMgr.SetEquipTransDes(iMgr.getItemSet(des.roleId, des.type, eMgr.GetEquipTransDes().grid));
		}
		eMgr.SetEquipPreTran((short) 0, (short) 0);
		waitEnd().toast("强化转移成功");
		EquipEvent.EQUIP_TRANS_SWF.notifyObservers();
		EquipEvent.EQUIP_TRANSFER.notifyObservers();
		EquipEvent.EQUIP_TRANSFER_PANEL.notifyObservers();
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
