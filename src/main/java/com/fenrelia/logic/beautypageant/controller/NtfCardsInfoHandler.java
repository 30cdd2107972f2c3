/*
 * Receives the cards-info notification, stores the decoded packet in the shared BeautyPageantMgr
 * as the current hand state, and then signals the beauty pageant view-changed observable.
 */
package com.fenrelia.logic.beautypageant.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.beautypageant.model.BeautyPageantEvent;
import com.fenrelia.logic.beautypageant.model.BeautyPageantMgr;
import com.fenrelia.logic.beautypageant.model.packet.CardsInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12202)
public class NtfCardsInfoHandler extends PacketHandler<CardsInfo>{
	static final Logger LOG = LoggerFactory.get(NtfCardsInfoHandler.class);
	
	@Override
	public void handle(CardsInfo packet) {
		BeautyPageantMgr beautyMgr = GameModelMgr.get(BeautyPageantMgr.class);
		// The packet is stored before notifying, so anything reacting to the event reads the new
		// cards info from the manager.
		beautyMgr.setCardsInfo(packet);
		
		BeautyPageantEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}
	
	
}
