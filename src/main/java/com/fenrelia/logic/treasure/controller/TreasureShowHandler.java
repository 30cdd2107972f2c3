/*
 * Handles 11204 by storing the shown treasure's grid id, the VIP level needed for one-click
 * making, the treasure and its materials in TreasureMgr, then notifying TREASURE_ITEM_INFO.
 */
package com.fenrelia.logic.treasure.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.treasure.model.TreasureEvent;
import com.fenrelia.logic.treasure.model.TreasureMgr;
import com.fenrelia.logic.treasure.model.packet.TreasureComposeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11204)
public class TreasureShowHandler extends PacketHandler<TreasureComposeRsp> {

	@Override
	public void handle(TreasureComposeRsp packet) {
		TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
		// The grid id is read from the nested treasure info, so a packet whose treasureInfo is
		// null throws here before anything is stored.
		tMgr.SetTreasureGridId(packet.treasureInfo.treasureGridId);
		tMgr.setVipLevelLimit(packet.vipLevel);
		tMgr.setTreasureItem(packet.treasureInfo);
		tMgr.setMaterialInfo(packet.materialInfo);
		TreasureEvent.TREASURE_ITEM_INFO.notifyObservers();
	}
}
