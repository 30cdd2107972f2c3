/*
 * Handles the merge-preview reply for packet id 2767. It ends the wait state first. When the reply
 * names a result item, it stores a bare ItemSet for that item and the merge rate in EquipMgr, then
 * fires EQUIP_MERGER_PURVIEW so observers can redraw.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipMergerPurViewRsp;
import com.fenrelia.logic.item.model.structure.ItemHole;
import com.fenrelia.logic.item.model.structure.ItemInstance;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 合成配置
 */
@ForReceive(2767)
public class EquipMergerPurviewHandler extends
		PacketHandler<EquipMergerPurViewRsp> {
	static final Logger LOG = LoggerFactory
			.get(EquipMergerPurviewHandler.class);

	@Override
	public void handle(EquipMergerPurViewRsp packet) {

		// Runs before the early return, so the wait state is also cleared on the not-found path.
		ServiceMgr.getRenderer().waitEnd();

		if (0 == packet.itemId) {
			ServiceMgr.getRenderer().toast("配置没找到");
			return;
		}

		// Builds a placeholder holding only the item id, with four empty hole slots and zero
		// count, copper and stars.
		ItemSet item = new ItemSet();
		item.itemInstance = new ItemInstance();
		item.itemInstance.holes = new ItemHole[4];
		item.itemInstance.copper = 0;
		item.itemInstance.count = 0;
		item.itemInstance.starCount = 0;
		item.itemInstance.itemId = packet.itemId;

		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		eMgr.setEquipMergeItemSet(item);
		eMgr.setMergerRate(packet.mergerRate);

		EquipEvent.EQUIP_MERGER_PURVIEW.notifyObservers();
	}

	// 没有合成配置
	@Status(1228)
	public void handleStatus6() {
		// Status 1228 also ends the wait before toasting, as the normal reply does.
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("该装备不能合成！！");
	}

}
