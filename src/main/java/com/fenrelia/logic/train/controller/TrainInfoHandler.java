/*
 * Handles 12428 by storing the slot info in TrainMgr, where getRemainTime reads it, then notifying
 * VIEW_CHANGED_EVENT observers.
 */
package com.fenrelia.logic.train.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.train.model.TrainEvent;
import com.fenrelia.logic.train.model.TrainMgr;
import com.fenrelia.logic.train.model.packet.TrainInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12428)
public class TrainInfoHandler extends PacketHandler<TrainInfo> {

	@Override
	public void handle(TrainInfo packet) {
		GameModelMgr.get(TrainMgr.class).setTrainInfo(packet);
		// Runs after the store so observers see the new slots.
		TrainEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}
}
