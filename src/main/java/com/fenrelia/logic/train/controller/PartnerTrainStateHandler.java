/*
 * Handles incoming 12412 by storing the partner training state in TrainMgr, replacing any earlier
 * one, then notifying PARTNER_CHANGED_EVENT observers.
 */
package com.fenrelia.logic.train.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.train.model.TrainEvent;
import com.fenrelia.logic.train.model.TrainMgr;
import com.fenrelia.logic.train.model.packet.PartnerTrainStateNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12412)
public class PartnerTrainStateHandler extends PacketHandler<PartnerTrainStateNtf> {

	@Override
	public void handle(PartnerTrainStateNtf packet) {
		GameModelMgr.get(TrainMgr.class).setPartnerTrainState(packet);
		// Runs after the store, so observers read the new state from TrainMgr.
		TrainEvent.PARTNER_CHANGED_EVENT.notifyObservers();
	}
}
