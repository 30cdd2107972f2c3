package com.fenrelia.logic.equip.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.equip.model.EquipEvent;
import com.fenrelia.logic.equip.model.EquipMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 合成. The materials and the result change in the bag by push 261; the seats are emptied here.
 */
@ForReceive(2758)
public class EquipStoneMergeHandler extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {
		EquipMgr eMgr = GameModelMgr.get(EquipMgr.class);
		eMgr.setEquipMergeItemSet(null);
		eMgr.setEquipSelectMergeItemSet(null);
		waitEnd().toast("合成成功");
		EquipEvent.EQUIP_FUSION_SWF.notifyObservers();
		EquipEvent.EQUIP_MERGER.notifyObservers();
	}

	@Status(1228)
	public void handleStatus1() {
		waitEnd().toast("该装备不能合成！！");
	}
}
