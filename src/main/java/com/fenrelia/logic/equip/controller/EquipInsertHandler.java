/*
 * Handles the server reply to a stone-insert request, bound to packet id 2756 by the annotation.
 * On success it shows a toast and looks up the item set at the reply's role, container and cell.
 * It stores that set in EquipMgr as the current insert target, then fires three equipment events
 * in turn. Each @Status method instead shows a toast for one server error code and changes no
 * model state.
 */
package com.fenrelia.logic.equip.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.logic.equip.model.packet.EquipInsertStoneRes;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 镶嵌装备
 */
@ForReceive(2756)
public class EquipInsertHandler extends PacketHandler<EquipInsertStoneRes> {

	static final Logger LOG = LoggerFactory.get(EquipInsertHandler.class);

	@Override
	public void handle(EquipInsertStoneRes packet) {
		ServiceMgr.getRenderer().toast("镶嵌成功");

		// 更新装备信息
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
		// EquipMgr must be updated before the notifications below, so that observers refreshing on
		// them read the new stone layout.
		ItemSet itemSet = iMgr.getItemSet(Long.valueOf(packet.roleId), packet.containType,
				packet.cellId);
		eMgr.setEquipInsertItemSet(itemSet);

		// 镶嵌成功后刷新镶嵌界面
		EquipEvent.EQUIP_INSERT_SWF.notifyObservers();
		EquipEvent.EQUIP_INSERT.notifyObservers();
		EquipEvent.EQUIP_ROLE_ClOSE.notifyObservers();
	}

	@Status(1201)
	public void handleStatus1() {
		ServiceMgr.getRenderer().toast("容器无效");
	}

	@Status(1207)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("没有打孔符");
	}

	@Status(1213)
	public void handleStatus3() {
		ServiceMgr.getRenderer().toast("孔上限");
	}

	@Status(1216)
	public void handleStatus4() {
		ServiceMgr.getRenderer().toast("不是石头");
	}

	@Status(1202)
	public void handleStatus5() {
		ServiceMgr.getRenderer().toast("装备格子ID错误");
	}
}
