/*
 * Handles the server reply for packet 11206 by storing the VIP limit, treasure item and material
 * list in TreasureMgr and then notifying TREASURE_ITEM_INFO observers. Each @Status method answers
 * one status code with a toast or a recharge prompt.
 */
package com.fenrelia.logic.treasure.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.treasure.model.TreasureEvent;
import com.fenrelia.logic.treasure.model.TreasureMgr;
import com.fenrelia.logic.treasure.model.packet.TreasureComposeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11206)
public class TreasureComposeHandler extends PacketHandler<TreasureComposeRsp> {
	final static Logger LOG = LoggerFactory.get(TreasureEnterHandler.class);

	@Override
	public void handle(TreasureComposeRsp packet) {
		TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
		tMgr.setVipLevelLimit(packet.vipLevel);
		tMgr.setTreasureItem(packet.treasureInfo);
		tMgr.setMaterialInfo(packet.materialInfo);
		// This fires only after all three setters, so observers read the updated manager state.
		TreasureEvent.TREASURE_ITEM_INFO.notifyObservers();
	}

	@Status(6406)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("材料不足");
	}

	@Status(6408)
	public void handleStatus3() {
		// Status 6408 shows the recharge confirmation instead of a toast.
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToRecharge();
	}

	@Status(6409)
	public void handleStatus4() {
	    ServiceMgr.getRenderer().toast("缺少卷轴，无法一键制作！");
	}
	
	@Status(6410)
	public void handleStatus5() {
        ServiceMgr.getRenderer().toast("已经制作！");
    }


}
