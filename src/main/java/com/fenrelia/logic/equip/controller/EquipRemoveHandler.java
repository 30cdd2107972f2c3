/*
 * Handles the stone-removal reply for packet id 2757 and follows the same steps as the insert
 * handler. It toasts success, re-reads the item set at the reply's role, container and cell, and
 * stores it in EquipMgr through the same insert-target setter. Each status method toasts one
 * error, for codes 1201, 1202, 1207 and 1213.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipRemoveStoneRes;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 移除宝石
 */
@ForReceive(2757)
public class EquipRemoveHandler extends PacketHandler<EquipRemoveStoneRes> {

	static final Logger LOG = LoggerFactory.get(EquipRemoveHandler.class);

	@Override
	public void handle(EquipRemoveStoneRes packet) {
		ServiceMgr.getRenderer().toast("拆除宝石成功");

		// 更新装备信息
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		ItemSet itemSet = iMgr.getItemSet(Long.valueOf(packet.roleId), packet.containType,
				packet.cellId);
		eMgr.setEquipInsertItemSet(itemSet);

		// Unlike insertion, only EQUIP_INSERT fires here; EQUIP_INSERT_SWF and EQUIP_ROLE_ClOSE
		// are not raised after a removal.
		EquipEvent.EQUIP_INSERT.notifyObservers();
	}

	@Status(1201)
	public void handleStatus1() {
		ServiceMgr.getRenderer().toast("容器无效");
	}

	@Status(1202)
	public void handleStatus4() {
		ServiceMgr.getRenderer().toast("无法移除没有镶嵌的宝石");
	}

	@Status(1207)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("没有拆卸符");
	}

	@Status(1213)
	public void handleStatus3() {
		ServiceMgr.getRenderer().toast("孔上限");
	}

}
