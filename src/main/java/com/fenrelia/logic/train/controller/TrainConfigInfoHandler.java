/*
 * Handles 12414 by storing the training options in TrainMgr. Unlike the two other training
 * handlers shown, it fires no event, so no observer is told of the change.
 */
package com.fenrelia.logic.train.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.train.model.TrainMgr;
import com.fenrelia.logic.train.model.packet.TrainConfigInfoNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12414)
public class TrainConfigInfoHandler extends PacketHandler<TrainConfigInfoNtf> {

	@Override
	public void handle(TrainConfigInfoNtf packet) {
		GameModelMgr.get(TrainMgr.class).setTrainConfigInfo(packet);
	}
}
