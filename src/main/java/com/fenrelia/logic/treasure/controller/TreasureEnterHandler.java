/*
 * Handles 11202 by copying the layer id, its treasures and its properties into TreasureMgr, then
 * notifying OPEN_TREASURE observers.
 */
package com.fenrelia.logic.treasure.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.treasure.model.TreasureEvent;
import com.fenrelia.logic.treasure.model.TreasureMgr;
import com.fenrelia.logic.treasure.model.packet.TreasureEnterRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11202)
public class TreasureEnterHandler extends PacketHandler<TreasureEnterRsp> {

	@Override
	public void handle(TreasureEnterRsp packet) {
		TreasureMgr tMgr = GameModelMgr.get(TreasureMgr.class);
		tMgr.setLayerId(packet.layerId);
		tMgr.setTreasureInfo(packet.treasureInfo);
		tMgr.setPropertyInfo(packet.propertyInfo);
		// Fired last so observers find all three values already set.
		TreasureEvent.OPEN_TREASURE.notifyObservers();
	}
}
